/*
 * Reacts to changes in the AppLockFragment's view model fields, with kind chosen at registration
 * in onViewCreated. Kind 0 receives AppLockInitState and sets the save button and the mismatch
 * hint. Kind 1 receives the lock-enabled flag, clears the input and retitles the screen. Any other
 * kind calls the fragment's postAction.
 */
package app.lock;

import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.D_2;

import com.google.android.material.button.MaterialButton;

import ru.meldator.vipnetandroidclient.R;

public final class FieldObserver implements D_2 {
  public final int kind;
  public final AppLockFragment fragment;


  public FieldObserver(AppLockFragment appLockFragment, int i2) {
    this.kind = i2;
    this.fragment = appLockFragment;
  }

  @Override
  public final void onChanged(Object object) {
    if (kind != 0) {
      if (kind != 1) {
        this.fragment.postAction();
        return;
      }
      boolean enabled = ((Boolean) object).booleanValue();
      ((EditText) this.fragment.binding.passwordInput).setText("");
      // Passing the now-empty text to the view model keeps its validation in step with the cleared
      // field.
      this.fragment.viewModel2.onInputChanged(((EditText) this.fragment.binding.passwordInput).getText());
      // When the flag is false, the input is still cleared but the title is left unchanged.
      if (!enabled) {
        return;
      }
      if (1 == this.fragment.lockType) {
        ((TextView) this.fragment.binding.topTitle).setText(R.string.app_lock_enter_current);
        return;
      }
      ((TextView) this.fragment.binding.topTitle).setText(R.string.app_lock_enter_psw_current);
      return;
    }
    // The save button's enabled state follows isDataValid on every update.
    AppLockInitState result = (AppLockInitState) object;
    ((MaterialButton) this.fragment.binding.saveButton).setEnabled(result.isDataValid);
    // The mismatch hint is handled only when lockEnabled holds TRUE; a null or FALSE value leaves
    // the hint untouched.
    if (Boolean.TRUE.equals(this.fragment.viewModel2.lockEnabled.d())) {
      if (result.isRepeatedDataEqual) {
        // 4 is View.INVISIBLE, which hides the hint but keeps its space in the layout; 0 is
        // View.VISIBLE.
        this.fragment.binding.helperText.setVisibility((int) (byte) 4);
        return;
      }
      this.fragment.binding.helperText.setVisibility((int) (byte) 0);
      this.fragment.binding.helperText.setTextColor(this.fragment.getResources().getColor(R.color.error_text, null));
      if (1 == this.fragment.lockType) {
        this.fragment.binding.helperText.setText(R.string.app_lock_error_mismatch);
      } else {
        this.fragment.binding.helperText.setText(R.string.app_lock_error_psw_mismatch);
      }
    }

  }
}
