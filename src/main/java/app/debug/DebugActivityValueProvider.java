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
        // Kind 0 returns the binding, 1 the pager adapter, any other value the view model; all
        // come from the activity.
        switch (this.kind) {
            case 0:
                return this.activity.createBinding();
            case 1:
                return this.activity.createPagerAdapter();
            default:
                return this.activity.createViewModel();
        }
    }
}
