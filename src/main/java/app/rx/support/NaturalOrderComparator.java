/*
 * Comparator that casts its first argument to Comparable and calls compareTo; a null first
 * argument throws NullPointerException.
 */
package app.rx.support;

import java.util.Comparator;

public enum NaturalOrderComparator implements Comparator {
    INSTANCE;

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Comparable) obj).compareTo(obj2);
    }
}
