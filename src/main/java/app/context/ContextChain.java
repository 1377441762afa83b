package app.context;

import app.functions.TaskSource;

/** A context of several elements: one element and the rest of the context it was added to. */
public final class ContextChain implements CoroutineContext {
    public final Element element;
    public final CoroutineContext left;

    public ContextChain(Element element, CoroutineContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return Preconditions.plus(this, context);
    }

    @Override
    public Object fold(Object initial, TaskSource operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public Element get(Key key) {
        ContextChain current = this;
        while (true) {
            Element found = current.element.get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext next = current.left;
            if (next instanceof ContextChain) {
                current = (ContextChain) next;
            } else {
                return next.get(key);
            }
        }
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        if (newLeft == EmptyContext.INSTANCE) {
            return element;
        }
        return new ContextChain(element, newLeft);
    }

    @Override
    public String toString() {
        return "[" + fold("", ContextFolder.CONCAT_FOLDER) + "]";
    }
}
