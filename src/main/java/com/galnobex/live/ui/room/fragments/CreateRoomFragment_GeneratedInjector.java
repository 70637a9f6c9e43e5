/*
 * Declares one method accepting a CreateRoomFragment, with implementers supplying the body.
 */
package com.galnobex.live.ui.room.fragments;

public interface CreateRoomFragment_GeneratedInjector {
  void injectCreateRoomFragment(CreateRoomFragment createRoomFragment);
}
