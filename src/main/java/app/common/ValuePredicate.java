package app.common;

import io.reactivex.functions.Predicate;

/**
 * Rx filters on a value; kind selects the test. Kind 8: the node connection check's result, which
 * passes once the check reports the node reachable (true).
 */
public final class ValuePredicate implements Predicate {
    public final int kind;

    public ValuePredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        return Boolean.TRUE.equals(value);
    }
}
