/*
 * Base for controllers that judge a tracker's current value to decide whether work must wait.
 * isConstrained needs both parts: the work spec must declare the constraint, and the tracker value
 * must be in a constrained state. track wraps a ConstraintStateCollector for this controller in a
 * flow.
 */
package app.work.constraints;

import H4.j_2;

import R0.e_2;

import T0.p_2;

import androidx.work.d_2;

import c5.a_2;

import app.flow.c_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseConstraintController implements ConstraintController {
    public final e_2 tracker;

    public abstract int getConstraintId();

    public abstract boolean isConstrainedState(Object obj);

    public BaseConstraintController(e_2 constraintTracker) {
        Intrinsics.checkNotNullParameter(constraintTracker, "tracker");
        this.tracker = constraintTracker;
    }

    @Override
    public final c_2 track(d_2 constraints) {
        Intrinsics.checkNotNullParameter(constraints, "constraints");
        return new c_2(new ConstraintStateCollector(this, null), j_2.b, -2, a_2.SUSPEND);
    }

    @Override
    public final boolean isConstrained(p_2 workSpec) {
        // Short-circuit evaluation: the tracker value is not read when the work spec does not
        // declare this constraint.
        return matchesWorkSpec(workSpec) && isConstrainedState(this.tracker.a());
    }
}
