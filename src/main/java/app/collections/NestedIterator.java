package app.collections;

import java.util.Iterator;

/** The top-level iterator of a tree walk that WrappingIterator flattens depth first. */
public interface NestedIterator extends Iterator {
}
