/*
 * Password screen actions: clearing input, going back, showing loading and showing a message.
 */
package password;

public interface PasswordView {
   void clearPassword();

   void onBackPressed();

   void showLoading();

   void showMessage(CharSequence message);
}
