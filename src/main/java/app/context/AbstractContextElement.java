/*
 * A single keyed element that also acts as a context of itself alone. fold calls the operation
 * once with this element as its second argument, while plus, get and minusKey are handed to
 * Preconditions helpers together with this element.
 */
package app.context;

import app.functions.TaskSource;

/**
 * Base for context elements identified by a [Key].
 */
public abstract class AbstractContextElement implements Element {

    public final Key key;

    public AbstractContextElement(Key key) {
        this.key = key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return Preconditions.plus(this, context);
    }

    @Override
    public final Key getKey() {
        return key;
    }

    @Override
    public final Object fold(Object initial, TaskSource operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public Element get(Key key) {
        return Preconditions.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return Preconditions.minusKey(this, key);
    }
}
