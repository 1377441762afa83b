/*
 * Click handler for InterruptFragment whose kind chooses the action. Kind 0 resets the view model,
 * replaces the current screens with the login screen on its server page and sets pendingUpdate.
 * Any other kind clears pendingUpdate and goes back one step.
 */
package app.ui.interrupt;

import android.view.View;

import app.roc.auth.LoginPage;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.roc.v2.interrupt.InterruptFragment;

import runtime.Intrinsics;

import text.DeviceUtils;

public final class InterruptClickListener implements View.OnClickListener {
    public final int kind;
    public final InterruptFragment fragment;

    public InterruptClickListener(InterruptFragment interruptFragment, int i2) {
        this.kind = i2;
        this.fragment = interruptFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InterruptFragment interruptFragment = (InterruptFragment) this.fragment;
                Intrinsics.f(interruptFragment, "this$0");
                interruptFragment.getViewModel().reset();
                // Two entries are popped before the login destination is pushed, so going back
                // from login skips both; the page and flag are set only after navigating.
                DeviceUtils.getNavController(interruptFragment).popBackStack();
                DeviceUtils.getNavController(interruptFragment).popBackStack();
                DeviceUtils.getNavController(interruptFragment).navigate(R.id.roc_login_fragment);
                interruptFragment.getViewModel().setPage(LoginPage.PAGE_SERVER);
                interruptFragment.getViewModel().pendingUpdate = true;
                return;
            default:
                InterruptFragment interruptFragment2 = (InterruptFragment) this.fragment;
                Intrinsics.f(interruptFragment2, "this$0");
                interruptFragment2.getViewModel().pendingUpdate = false;
                DeviceUtils.getNavController(interruptFragment2).popBackStack();
                return;
        }
    }
}
