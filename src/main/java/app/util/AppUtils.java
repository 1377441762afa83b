package app.util;

import android.os.Bundle;

import app.debug.IplirDiagFragment;

import h0.a_2;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.profile.ProfileActivity;

/** Helpers of the node page (app.coordinators.NodeInfoFragment). */
public final class AppUtils {
    private AppUtils() {
    }

    /** Fails with a NullPointerException when the injected value is missing. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Runs the iplirdiag commands (one argument string each) and shows their output on the
     * profile screen, over the current page and back to it with Back.
     */
    public static void launchWithArgs(ProfileActivity activity, String... args) {
        IplirDiagFragment fragment = new IplirDiagFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequenceArray("iplirdiagArguments", args);
        fragment.setArguments(bundle);
        if (!activity.isFinishing()) {
            a_2 transaction = new a_2(activity.getSupportFragmentManager());
            transaction.l(R.id.container, fragment, null);
            transaction.c("iplirdiag");
            transaction.f();
        }
    }
}
