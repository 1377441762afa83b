package app.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.debug.IplirDiagFragment;

import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;

/**
 * Runs iplirdiag commands of the debug menu: the iplirdiag screen shows the output of each argument
 * line, on the debug screen's back stack.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static void executeIplirCommand(DebugActivity activity, String... args) {
        Bundle bundle = new Bundle();
        bundle.putCharSequenceArray("iplirdiagArguments", args);
        IplirDiagFragment fragment = new IplirDiagFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(2131296521, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
