/*
 * One click listener serving two actions of a BasePasswordFragment, chosen by kind.
 */
package password;

import android.view.View;
import android.widget.EditText;

import ru.meldator.vipnetandroidclient.ui.password.BasePasswordFragment;

public final class PasswordClickListener implements View.OnClickListener {
   public final int kind;
   public final BasePasswordFragment fragment;

   public PasswordClickListener(BasePasswordFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      BasePasswordFragment fragment = this.fragment;
      // Kind 0 checks the entered password; every other kind closes the keyboard and sends a back
      // press.
      switch (this.kind) {
         case 0:
            fragment.checkPassword();
            return;
         default:
            // Hide the keyboard before leaving the screen
            fragment.getKeyboard().hideSoftInputFromWindow(((EditText) fragment.getBinding().passwordEditText).getWindowToken(), 0);
            // The back press goes to the fragment's listener rather than to the fragment itself.
            fragment.getFragmentListener().onBackPressed();
            return;
      }
   }
}
