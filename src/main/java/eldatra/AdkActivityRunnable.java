package eldatra;

import android.view.View;
import android.widget.ScrollView;

import ru.meldator.vipnetandroidclient.ui.awp.AdkActivity;

/** Posted work of the admin workstation screen; kind 0 scrolls the session log to its end. */
public final class AdkActivityRunnable implements Runnable {
    public final int kind;
    public final AdkActivity activity;

    public AdkActivityRunnable(int kind, AdkActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        ((ScrollView) activity.binding.gatewayProvider).fullScroll(View.FOCUS_DOWN);
    }
}
