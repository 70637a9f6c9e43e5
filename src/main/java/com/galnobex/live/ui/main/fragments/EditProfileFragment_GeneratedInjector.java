/*
 * Declares one method accepting an EditProfileFragment, which implementing classes must define.
 */
package com.galnobex.live.ui.main.fragments;

public interface EditProfileFragment_GeneratedInjector {
  void injectEditProfileFragment(EditProfileFragment editProfileFragment);
}
