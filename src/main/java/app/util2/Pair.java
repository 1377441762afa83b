/*
 * An immutable holder of two values, either of which may be null, compared by value.
 */
package app.util2;

import java.util.Objects;

public class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first2, Object second2) {
        first = first2;
        second = second2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        // Objects.equals treats two nulls as equal, so Pair(null, x) equals Pair(null, x).
        if (!Objects.equals(pair.first, first) || !Objects.equals(pair.second, second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = first;
        int i = 0;
        int hashCode = obj == null ? 0 : obj.hashCode();
        if (second != null) {
            i = second.hashCode();
        }
        // A null value counts as 0. With XOR, Pair(a, b) and Pair(b, a) get the same hash, and
        // Pair(a, a) always hashes to 0.
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        Object obj = first;
        Object obj2 = second;
        return "Pair{" + obj + " " + obj2 + "}";
    }
}
