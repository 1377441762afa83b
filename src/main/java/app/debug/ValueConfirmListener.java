/*
 * Handles the positive button of value dialogs. Kind 0, set by the first constructor, parses the
 * field as an int and passes it to a Function1. Kind 1, set by the second, passes the raw text to
 * a LambdaDispatcher. In both kinds any exception, whether from parsing or from the callback, is
 * caught, logged through the owner's logger and shown as a short toast.
 */
package app.debug;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import eldatra.LambdaDispatcher;
import app.policy2.TaggedDelegate;
import app.util3.MultiRoleHolder;
import ru.meldator.vipnetandroidclient.ui.debug.DebugLogFileSizeCoreSettingFragment;

public final class ValueConfirmListener
    implements DialogInterface.OnClickListener
{
    public final int kind;
    /**
     * Stored as Lambda and cast back to Function1 or LambdaDispatcher according to kind.
     */
    public final Lambda action;
    public final Object target;
    /**
     * Typed as NumericInputFragment, so the second constructor can accept
     * DebugLogFileSizeCoreSettingFragment only because it is a subclass.
     */
    public final NumericInputFragment owner;

    public ValueConfirmListener(
        Function1 action,
        TaggedDelegate target,
        NumericInputFragment owner
    ) {
        this.kind = 0;
        this.action = (Lambda)action;
        this.target = target;
        this.owner = owner;
    }

    public ValueConfirmListener(
        LambdaDispatcher action,
        MultiRoleHolder target,
        DebugLogFileSizeCoreSettingFragment owner
    ) {
        this.kind = 1;
        this.action = action;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value;
        Lambda lambda;
        Object obj;
        NumericInputFragment debugSettingFragmentBase;
        switch (kind) {

            case 0:
                lambda = action;
                obj = target;
                debugSettingFragmentBase = owner;
                Function1 confirmAction = (Function1) lambda;
                try {
                    // Example: "12" passes 12 to the callback; "" or "1.5" throws
                    // NumberFormatException, which leads to the log and the toast instead.
                    value = Integer.parseInt(((EditText) ((TaggedDelegate)obj).payload).getText().toString());
                    Integer s = value;
                    confirmAction.invoke(s);
                } catch (Exception e) {
                    debugSettingFragmentBase.logger.error("Can't get value from dialog", e);
                    // Duration 0 is Toast.LENGTH_SHORT; the early return skips the break that
                    // follows.
                    Toast.makeText(debugSettingFragmentBase.k(), "Can't get value from dialog", 0).show();
                    return;
                }
                break;
            case 1:
                LambdaDispatcher dispatcher = (LambdaDispatcher)action;
                MultiRoleHolder holder = (MultiRoleHolder)target;
                DebugLogFileSizeCoreSettingFragment debugLogFileSizeCoreSettingFragment=(DebugLogFileSizeCoreSettingFragment)owner;
                try {
                    // No parsing is done here; the dispatcher gets the text exactly as typed.
                    dispatcher.invoke((Object)((EditText)holder.target).getText().toString());
                    break;
                }catch (Exception e) {
                    debugLogFileSizeCoreSettingFragment.logger.error("Can't get value from dialog", e);
                    Toast.makeText(debugLogFileSizeCoreSettingFragment.k(), "Can't get value from dialog", 0).show();
                }
                break;
        }
    }
}
