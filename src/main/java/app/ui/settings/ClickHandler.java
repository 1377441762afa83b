/*
 * Routes clicks on the app-lock settings screen by kind. Kind 0 opens an AppLockPromptDialog whose
 * callback is a CallbackAdapter bound to the owning fragment. Kind 1 shows a confirmation asking
 * whether to disable app lock. Any other kind calls onBackPressed on the object V returns.
 */
package app.ui.settings;

import android.view.View;

import app.lock.CallbackAdapter;
import app.prompt.AppLockPromptDialog;


import ru.meldator.vipnetandroidclient.R;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final AppLockSettingsFragment owner;

    public ClickHandler(AppLockSettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AppLockSettingsFragment fragment = owner;
                // Throws NullPointerException at once if owner is null.
                fragment.getClass();
                AppLockPromptDialog appLockPromptDialog = new AppLockPromptDialog();
                appLockPromptDialog.callback = new CallbackAdapter(1, fragment);
                appLockPromptDialog.k0(fragment.p(), null);
                return;
            }
            case 1: {
                AppLockSettingsFragment fragment2 = owner;
                B1.y_2 alertBuilder = new B1.y_2(fragment2.V());
                alertBuilder.f(R.string.disable_app_lock_question);
                alertBuilder.h(R.string.cancel_button_action_title, null);
                // Only the positive button gets an action: a DialogActionListener of kind 0 bound
                // to this fragment, while cancel gets null.
                alertBuilder.g(R.string.disable_app_lock_question_positive_button_action_title, new DialogActionListener(0, fragment2));
                alertBuilder.a().show();
                return;
            }
            default: {
                owner.V().onBackPressed();
                return;
            }
        }
    }
}
