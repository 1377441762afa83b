package app.keysetup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.keysetup.InstallKeysActivity;

/**
 * Supplies the view model pieces of InstallKeysActivity by kind: 0 its factory, 1 its store, any
 * other kind its creation extras. Each call reads the activity's getter again.
 */
public final class InstallKeysSupplier extends Lambda implements Function0 {
    public final int kind;
    public final InstallKeysActivity activity;

    public InstallKeysSupplier(InstallKeysActivity installKeysActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = installKeysActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
