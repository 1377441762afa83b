package app.dialogs;

import kotlin.jvm.functions.Function0;

/**
 * A confirmation dialog; the confirm click (ActionClickListener2 kind 10) runs onConfirm and closes
 * the dialog.
 */
public class ConfirmDialog extends h0.q_2 {
    public Function0 onConfirm;
}
