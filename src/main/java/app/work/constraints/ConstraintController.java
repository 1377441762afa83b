/*
 * Contract for one work constraint, covering whether a spec uses it, whether it currently blocks,
 * and a stream of its state.
 */
package app.work.constraints;

import T0.p_2;

import androidx.work.d_2;

import app.flow.c_2;

public interface ConstraintController {
    boolean isConstrained(p_2 workSpec);

    boolean matchesWorkSpec(p_2 workSpec);

    c_2 track(d_2 constraints);
}
