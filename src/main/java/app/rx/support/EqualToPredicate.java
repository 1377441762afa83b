/*
 * Holds one value, hands it out from get, and tests candidates with equalsNullSafe, so a null
 * value matches null without a NullPointerException.
 */
package app.rx.support;

import h4.o_2;

public final class EqualToPredicate implements o_2, p1.b {
    public final Object value;

    public EqualToPredicate(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public boolean test(Object o) {
        // The candidate's equals runs, not the stored value's.
        return Preconditions.equalsNullSafe(o, value);
    }
}
