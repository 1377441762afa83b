package infopanel;

import androidx.lifecycle.C_2;
import androidx.lifecycle.V_2;

import app.root.ConfigFlags;

import io.reactivex.disposables.Disposable;

/**
 * State of the status screen's warning panel. status is true while the device check reports root
 * or Magisk (the integrity warning); sharedStatus carries the tag of an info dialog that a
 * notification click asked for (DialogQueue).
 */
public final class InfoViewModel extends V_2 {
    public static final C_2<String> sharedStatus = new C_2<>();
    public final C_2<Boolean> status = new C_2<>();
    public final Disposable subscription;

    public InfoViewModel() {
        subscription = ConfigFlags.publisher.subscribe(flags -> status.h(!((ConfigFlags) flags).isClean));
    }

    @Override
    public final void d() {
        subscription.dispose();
    }
}
