/*
 * Deferred actions for the second-factor activity, chosen by type. Types 0 to 2 close the activity
 * with result code 0 (Activity.RESULT_CANCELED). Type 3 also calls MfAuth.cancelAuth first. Types
 * 4, 5 and any higher value supply the default view model factory, the ViewModelStore and the
 * creation extras. The closing actions return Unit.
 */
package auth.ui;

import base.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroid.core.MfAuth;
import ru.meldator.vipnetandroidclient.ui.mfAuth.MfAuthActivity;

public final class MfAuthActivityAction extends Lambda implements Function0 {
    public final int type;
    public final MfAuthActivity activity;

    public MfAuthActivityAction(MfAuthActivity activity, int type) {
        super(0);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MfAuthActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.setResult(0);
                activity.finish();
                return unit;
            case 1:
                activity.setResult(0);
                activity.finish();
                return unit;
            case 2:
                activity.setResult(0);
                activity.finish();
                return unit;
            case 3:
                int requestCode = MfAuthActivity.requestCode;
                AuthViewModel authViewModel = (AuthViewModel) activity.viewModel.getValue();
                // Cancellation comes before setResult and finish, so MfAuth is told before the
                // screen closes.
                MfAuth.cancelAuth();
                activity.setResult(0);
                activity.finish();
                return unit;
            case 4:
                return activity.getDefaultViewModelProviderFactory();
            case 5:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
