package app.dialogs;

import kotlin.jvm.functions.Function0;

/**
 * A dialog with one action button; the click (ActionClickListener2 kind 9) runs onAction.
 */
public class ActionDialog extends h0.q_2 {
    public Function0 onAction;
}
