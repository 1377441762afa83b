package app.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.debug.IplirDiagFragment;

/**
 * Runs diagnostic commands of the VPN core: the output is shown by IplirDiagFragment (which runs
 * each command of its "iplirdiagArguments"), opened over the activity's content and left with back.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static void executeIplirCommand(FragmentActivity activity, String... args) {
        IplirDiagFragment fragment = new IplirDiagFragment();
        Bundle arguments = new Bundle();
        arguments.putCharSequenceArray("iplirdiagArguments", args);
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, null)
                .addToBackStack(null)
                .commit();
    }
}
