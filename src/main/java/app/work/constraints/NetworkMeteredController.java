/*
 * Constraint with id 7 that applies only to work specs whose j.a is 5. It holds work back unless
 * the tracked h_2 state has both a and c true. The static block builds the "NetworkMeteredCtrlr"
 * tag through t_2.f and only null-checks the result.
 */
package app.work.constraints;

import P0.h_2;

import R0.e_2;

import T0.p_2;

import androidx.work.t_2;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkMeteredController extends BaseConstraintController {
    public final int constraintId;

    static {
        Intrinsics.checkNotNullExpressionValue(t_2.f("NetworkMeteredCtrlr"), "tagWithPrefix(\"NetworkMeteredCtrlr\")");
    }

    @Override
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override
    public final boolean isConstrainedState(Object obj) {
        h_2 networkState = (h_2) obj;
        Intrinsics.checkNotNullParameter(networkState, "value");
        // a = true with c = false is constrained, and only a = true with c = true is free.
        if (!networkState.a || !networkState.c) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean matchesWorkSpec(p_2 workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        // Specs with any other j.a value are never constrained by this controller.
        if (workSpec.j.a == 5) {
            return true;
        }
        return false;
    }

    public NetworkMeteredController(e_2 tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.constraintId = 7;
    }
}
