package app.debug;

import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;

public final class DebugActivityValueProvider extends R4.j_2 implements Q4.a_2 {
    public final int kind;
    public final DebugActivity activity;

    public DebugActivityValueProvider(DebugActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The producers of the activity's view model: kind 0 returns the default factory, 1 the
        // ViewModelStore, any other value the default creation extras; all come from the activity.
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
