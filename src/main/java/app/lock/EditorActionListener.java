/*
 * Handles editor actions for four screens; kind decides which fragment type the owner is cast to.
 * Kind 0 (app lock setup) and the default kind (the app.lock2 lock screen) submit the input on
 * Enter or the expected IME action, but only when their button is enabled. Kind 1 checks a
 * password. Kind 2 trims the server address and passes it to the server view model.
 */
package app.lock;

import runtime.Intrinsics;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import text.DeviceUtils;
import common.AndroidLogger;
import app.dispatch.CachedPrefs;

import fragment.BaseRegistrationFragment;

import ru.meldator.vipnetandroidclient.ui.password.BasePasswordFragment;
import ru.meldator.vipnetandroidclient.ui.roc.v2.server.ServerFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
  public final int kind;
  public final BaseRegistrationFragment owner;


  public EditorActionListener(int i, BaseRegistrationFragment fragment) {
    this.kind = i;
    this.owner = fragment;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    // Used as the key code when there is no KeyEvent, as for soft-keyboard actions, so only the
    // action id can match then.
    int keyCode = 0;
    // 66 is KEYCODE_ENTER
    switch (this.kind) {
      case 0: {
        AppLockFragment appLockFragment = (AppLockFragment) this.owner;
        // Action 5 is EditorInfo.IME_ACTION_NEXT. Saving is skipped while the save button is
        // disabled, but true is still returned, so the action is always consumed.
        if ((keyEvent != null ? keyEvent.getKeyCode() : 0) == 66 || i == 5) {
          if (((MaterialButton) appLockFragment.binding.saveButton).isEnabled()) {
            appLockFragment.viewModel2.saveAppLock(((EditText) appLockFragment.binding.passwordInput).getText());
          }
        }
        return true;
      }
      case 1: {
        AndroidLogger logger = BasePasswordFragment.Companion;
        Intrinsics.f((BasePasswordFragment) this.owner, "this$0");
        // Only IME_ACTION_DONE (6) is handled; returning false lets the system apply its default
        // behaviour.
        if (6 == i) {
          ((BasePasswordFragment) this.owner).checkPassword();
          return true;
        } else {
          return false;
        }
      }
      case 2: {
        ServerFragment fragment = (ServerFragment) this.owner;
        Intrinsics.f(fragment, "this$0");
        if ((keyEvent != null ? keyEvent.getKeyCode() : 0) == 66 || i == 6) {
          CachedPrefs binding = fragment.binding;
          // A null binding ends in an exception on either path, so nothing runs once the view
          // binding is gone.
          if (binding == null) {
            Intrinsics.l("binding");
            throw null;
          } else {
            String text = ((EditText) binding.helper).getText().toString();
            // trim characters <= ' ' from both ends
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;

            // Example: for "  ab " (end 4), start moves 0→1→2 and stops at 'a'; then end drops
            // from 4 to 3 and stops at 'b', giving "ab". All-blank input ends with start past end,
            // giving an empty string.
            while (start <= end) {
              int index = !startFound ? start : end;
              boolean blank = Intrinsics.compare(text.charAt(index), 32) <= 0;
              if (!startFound) {
                if (!blank) {
                  startFound = true;
                } else {
                  ++start;
                }
              } else {
                if (!blank) {
                  break;
                }

                --end;
              }
            }

            String trimmed = text.subSequence(start, end + 1).toString();
            fragment.getServerViewModel().setRocUrl(trimmed);
            DeviceUtils.hideKeyboard(fragment);
          }
          return true;
        } else {
          // Both branches return true, so every action on this screen is consumed.
          return true;
        }
      }
      default: {
        app.lock2.AppLockFragment fragment = (app.lock2.AppLockFragment) this.owner;
        // Here only IME_ACTION_DONE or Enter confirms, and only while the confirm button is
        // enabled.
        if ((keyEvent != null ? keyEvent.getKeyCode() : keyCode) == 66 || i == 6) {
          if (((MaterialButton) fragment.binding.confirmButton).isEnabled()) {
            fragment.viewModel4.checkPassword(((EditText) fragment.binding.passwordInput).getText());
          }
        }
        return true;
      }
    }
  }
}
