/*
 * Handles clicks on the app lock screen: kind 0 (the save button) passes the current input text to
 * saveAppLock, and any other kind (the toolbar navigation) triggers the activity's back handling.
 */
package app.lock;

import android.view.View;
import android.widget.EditText;

public final class ClickListener implements View.OnClickListener {
  public final int kind;
  public final AppLockFragment fragment;


  public ClickListener(AppLockFragment appLockFragment, int i2) {
    this.kind = i2;
    this.fragment = appLockFragment;
  }

  @Override
  public final void onClick(View view) {
    if (kind != 0) {
      this.fragment.requireActivity().onBackPressed();
      return;
    }
    this.fragment.viewModel2.saveAppLock(((EditText) this.fragment.binding.passwordInput).getText());
  }
}
