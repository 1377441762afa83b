/*
 * Constraint with id 7 that applies only to work specs whose j.a is 4. It holds work back unless
 * the tracked h_2 state has both a and d true. The static block builds the
 * "NetworkNotRoamingCtrlr" tag through t_2.f and only null-checks the result.
 */
package app.work.constraints;

import P0.h_2;

import R0.e_2;

import T0.p_2;

import androidx.work.t_2;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkNotRoamingController extends BaseConstraintController {
    /**
     * The id is fixed by this initializer, so the constructor does not set it.
     */
    public final int constraintId = 7;

    static {
        Intrinsics.checkNotNullExpressionValue(t_2.f("NetworkNotRoamingCtrlr"), "tagWithPrefix(\"NetworkNotRoamingCtrlr\")");
    }

    @Override
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override
    public final boolean isConstrainedState(Object obj) {
        h_2 networkState = (h_2) obj;
        Intrinsics.checkNotNullParameter(networkState, "value");
        // a = true with d = false is constrained, and only a = true with d = true is free.
        if (!networkState.a || !networkState.d) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean matchesWorkSpec(p_2 workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        // Specs with any other j.a value are never constrained by this controller.
        if (workSpec.j.a == 4) {
            return true;
        }
        return false;
    }

    public NetworkNotRoamingController(e_2 tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }
}
