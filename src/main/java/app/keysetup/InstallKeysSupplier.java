package app.keysetup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.keysetup.InstallKeysActivity;

/**
 * Supplies InstallKeysActivity LiveData by kind: 0 status, 1 progress, any other kind messages.
 * Each call reads the activity's getter again.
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
                return this.activity.getStatusLiveData();
            case 1:
                return this.activity.getProgressLiveData();
            default:
                return this.activity.getMessageLiveData();
        }
    }
}
