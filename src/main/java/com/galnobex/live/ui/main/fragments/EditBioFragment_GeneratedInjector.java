/*
 * Declares one method receiving an EditBioFragment, with implementers supplying the body.
 */
package com.galnobex.live.ui.main.fragments;

public interface EditBioFragment_GeneratedInjector {
  void injectEditBioFragment(EditBioFragment editBioFragment);
}
