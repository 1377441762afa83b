package app.prompt;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.selection.IndexListener;

import idle.InactivityListener;

import ru.meldator.vipnetandroidclient.R;

/**
 * Asks which app lock to set up (PIN code or password) and hands the chosen lock type (1 = PIN,
 * 2 = password, the app lock mask's bits) to the callback: the settings screen's navigator
 * (InactivityListener) or the app lock settings' listener (IndexListener).
 */
public final class AppLockPromptDialog extends h0.q_2 {
    public Object callback;

    @Override
    public Dialog g0(Bundle savedInstanceState) {
        String[] items = {getString(R.string.app_lock_pin), getString(R.string.app_lock_password)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_lock_change_title)
                .setItems(items, (dialog, which) -> {
                    int lockType = which == 0 ? 1 : 2;
                    if (callback instanceof InactivityListener) {
                        ((InactivityListener) callback).onTimeout(lockType);
                    } else if (callback instanceof IndexListener) {
                        ((IndexListener) callback).postTabIndex(lockType);
                    }
                    dialog.dismiss();
                })
                .create();
    }
}
