/*
 * Adapts one source iterator in one of three ways, fixed at construction by kind. Kind 0 skips
 * cleared weak references. Kind 1 walks a tree depth-first, keeping parent iterators on an
 * ArrayList stack. Kind 2 maps each value through a TransformedSequence's transformer. The
 * buffered field changes role with kind: it holds a look-ahead value, the stack or the sequence.
 * Only kind 0 supports remove.
 */
package app.collect;

import app.collections.CollectionUtils;
import app.collections.MutableCollections;
import app.collections.NestedIterator;
import app.functions.Transform;
import app.markers.IteratorMarker;
import app.runtime.Intrinsics;
import app.sequences.SourceIterable;
import app.sequences.TransformedSequence;
import app.tree.ChildIterators;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Multi-variant iterator:
 *  - kind 0: iterates over WeakReferences, unwrapping them and skipping cleared ones;
 *  - kind 1: depth-first flattening iterator that descends into each value's child iterator;
 *  - kind 2: map iterator, applies the sequence's transform function to each value.
 *
 * Kinds 1 and 2 are read-only.
 */
public final class WrappingIterator implements Iterator, IteratorMarker {

    public final int kind;
    public Object buffered; // kind 0: buffered next value; kind 1: ArrayList stack; kind 2: TransformedSequence
    public Iterator source;

    /** kind 0: WeakReference-unwrapping iterator. */
    public WrappingIterator(Iterator iterator) {
        this.kind = 0;
        Intrinsics.checkParameterNotNull(iterator, "iterator");
        this.source = iterator;
    }

    /** kind 1: depth-first flattening iterator. */
    public WrappingIterator(NestedIterator source) {
        this.kind = 1;
        this.buffered = new ArrayList();
        this.source = source;
    }

    /** kind 2: map iterator over a transformed sequence. */
    public WrappingIterator(TransformedSequence transformed) {
        this.kind = 2;
        this.buffered = transformed;
        this.source = ((SourceIterable) transformed.sequence).iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0: {
                // Look-ahead: hasNext advances the source until it finds a live referent and keeps
                // that referent in buffered. For references [a, cleared, b] the iterator yields a,
                // then b.
                if (buffered != null) return true;
                Iterator it = source;
                do {
                    if (!it.hasNext()) return false;
                    Object value = ((WeakReference) it.next()).get();
                    if (value != null) {
                        buffered = value;
                        return true;
                    }
                } while (true);
            }
            case 1: {
                // This is enough because next always unwinds exhausted iterators before returning,
                // so source is exhausted only when the whole tree is.
                boolean hasNext = source.hasNext();
                return hasNext;
            }
            default: { // kind == 2
                boolean hasNext = source.hasNext();
                return hasNext;
            }
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0: {
                Object saved = buffered;
                buffered = null;
                // If next is called without a prior hasNext, it reads the source directly and
                // skips cleared references. When only cleared references remain, the source's own
                // next fails once it runs out.
                Object value = saved != null ? saved : null;
                if (value == null) {
                    Iterator it = source;
                    do {
                        value = ((WeakReference) it.next()).get();
                    } while (value == null);
                }
                return value;
            }
            case 1: {
                Iterator it = source;
                Object value = it.next();
                // The cast and null check treat the result as the value's child iterator, or null
                // when it has none.
                Iterator children = (Iterator) ChildIterators.INSTANCE.invoke(value);
                Object stack = buffered;
                // For a root over [A, B] where A has child A1: next returns A, pushes the root and
                // descends; next returns A1, finds A1's iterator empty and pops back to the root;
                // next returns B.
                if (children != null && children.hasNext()) {
                    ((ArrayList) stack).add(it);
                    it = children;
                } else {
                    // Return to the parent iterators once the current one is exhausted.
                    while (!it.hasNext() && !((ArrayList) stack).isEmpty()) {
                        it = (Iterator) CollectionUtils.last((ArrayList) stack);
                        MutableCollections.removeLast((ArrayList) stack);
                    }
                }
                source = it;
                return value;
            }
            default: { // kind == 2
                Iterator it = source;
                Object value = it.next();
                TransformedSequence transformed = (TransformedSequence) buffered;
                // The transform runs lazily, once per element, at the moment that element is
                // requested.
                return ((Transform) transformed.transformer).invoke(value);
            }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                source.remove();
                return;
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
