package C7;

import app.upgrade.InstallProgressDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument lambdas bound to a target (R8-merged kind class of the app); kind selects the body.
 * Kind 29: the install progress dialog follows its view model's installing flag and closes itself
 * once the install is over (false).
 */
public final class e_2 extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public e_2(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 29: {
                InstallProgressDialog dialog = (InstallProgressDialog) target;
                boolean installing = Boolean.TRUE.equals(value);
                InstallProgressDialog.log.trace("installing = {}", installing);
                if (!installing && dialog.isAdded()) {
                    dialog.e0(false, false);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("No body for kind " + kind);
        }
    }
}
