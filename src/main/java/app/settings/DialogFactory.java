/*
 * Creates a SettingsFragment message dialog with the given text, null as its second constructor
 * argument, the given handler, and an empty arguments Bundle attached.
 */
package app.settings;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

public final class DialogFactory {

    public static SettingsFragment.MessageDialogFragment newDialog(String message, Function0 onDismissHandler) {
        SettingsFragment.MessageDialogFragment dialogFragment = new SettingsFragment.MessageDialogFragment(message, null, onDismissHandler);
        dialogFragment.setArguments(new Bundle());
        return dialogFragment;
    }
}
