/*
 * One controller class that serves several constraints, with kind deciding which work-spec field
 * it checks and how the tracker value is judged. Kinds 0 and 1, and every kind other than 2 or 3,
 * read a Boolean and are constrained when it is false. Kinds 2 and 3 read an h_2 network state.
 * The constraint id is fixed at construction from the kind and the constructor used.
 */
package app.work.constraints;

import P0.h_2;

import R0.a_2;
import R0.e_2;

import T0.p_2;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkConstraintController extends BaseConstraintController {
    /**
     * kind drives the switches in matchesWorkSpec and isConstrainedState.
     */
    public final int kind;
    public final int constraintId;

    public NetworkConstraintController(e_2 tracker, int kind) {
        super(tracker);
        this.kind = kind;
        // Id by kind: kind 2 gives 7, kind 3 gives 7, kind 4 gives 9, and any other kind, 0
        // included, gives 6.
        switch (kind) {
            case 2:
                Intrinsics.checkNotNullParameter(tracker, "tracker");
                this.constraintId = 7;
                return;
            case 3:
                Intrinsics.checkNotNullParameter(tracker, "tracker");
                this.constraintId = 7;
                return;
            case 4:
                Intrinsics.checkNotNullParameter(tracker, "tracker");
                this.constraintId = 9;
                return;
            default:
                Intrinsics.checkNotNullParameter(tracker, "tracker");
                this.constraintId = 6;
                return;
        }
    }

    /**
     * Building from an a_2 tracker always gives kind 1 and constraint id 5.
     */
    public NetworkConstraintController(a_2 tracker) {
        super(tracker);
        this.kind = 1;
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.constraintId = 5;
    }

    @Override
    public final int getConstraintId() {
        // Every branch returns the same field, so the result depends only on what the constructor
        // stored.
        switch (this.kind) {
            case 0:
                return this.constraintId;
            case 1:
                return this.constraintId;
            case 2:
                return this.constraintId;
            case 3:
                return this.constraintId;
            default:
                return this.constraintId;
        }
    }

    @Override
    public final boolean matchesWorkSpec(p_2 workSpec) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(workSpec, "workSpec");
                return workSpec.j.c;
            case 1:
                Intrinsics.checkNotNullParameter(workSpec, "workSpec");
                return workSpec.j.e;
            case 2:
                Intrinsics.checkNotNullParameter(workSpec, "workSpec");
                // Kind 2 applies only to specs whose j.a equals 2.
                return workSpec.j.a == 2;
            case 3:
                Intrinsics.checkNotNullParameter(workSpec, "workSpec");
                int networkType = workSpec.j.a;
                // Kind 3 matches j.a of 3 on any API level, and j.a of 6 only from SDK 30 on. For
                // example, j.a = 6 on SDK 29 returns false.
                if (networkType == 3 || (Build.VERSION.SDK_INT >= 30 && networkType == 6)) {
                    return true;
                }
                return false;
            default:
                Intrinsics.checkNotNullParameter(workSpec, "workSpec");
                // Kind 4 and any other kind outside 0 to 3 read j.f.
                return workSpec.j.f;
        }
    }

    @Override
    public final boolean isConstrainedState(Object obj) {
        switch (this.kind) {
            case 0:
                return !((Boolean) obj).booleanValue();
            case 1:
                return !((Boolean) obj).booleanValue();
            case 2:
                h_2 networkState = (h_2) obj;
                Intrinsics.checkNotNullParameter(networkState, "value");
                // Kind 2 is free only when a and b are both true; a true with b false is
                // constrained.
                if (networkState.a && networkState.b) {
                    return false;
                }
                return true;
            case 3:
                h_2 networkState2 = (h_2) obj;
                Intrinsics.checkNotNullParameter(networkState2, "value");
                // Kind 3 is constrained when a is false or c is true, and free only when a is true
                // and c is false.
                if (!networkState2.a || networkState2.c) {
                    return true;
                }
                return false;
            default:
                return !((Boolean) obj).booleanValue();
        }
    }
}
