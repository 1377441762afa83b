package app.context;

import app.functions.TaskSource;
import app.runtime.Intrinsics;
import app.runtime.Lambda;

/**
 * Two kinds of folder lambdas:
 *  - kind 0: joins the string forms of the elements, separated by ", ";
 *  - kind 1: adds an element to an accumulated context, replacing any element with the same key
 *    and re-wrapping the interceptor, if any, around the result (via ContextChain).
 */
public final class ContextFolder extends Lambda implements TaskSource {

    public static final ContextFolder CONCAT_FOLDER = new ContextFolder(2, 0);
    public static final ContextFolder COMBINE_FOLDER = new ContextFolder(2, 1);

    public final int kind;

    public ContextFolder(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                String acc = (String) p1;
                Element element = (Element) p2;
                Intrinsics.checkParameterNotNull(acc, "acc");
                Intrinsics.checkParameterNotNull(element, "element");
                // An empty accumulator means this is the first element, so no separator is added:
                // "" + A gives "A", then "A" + B gives "A, B".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            }
            default: { // kind == 1
                CoroutineContext acc = (CoroutineContext) p1;
                Element element = (Element) p2;
                CoroutineContext e;
                Intrinsics.checkParameterNotNull(acc, "acc");
                Intrinsics.checkParameterNotNull(element, "element");
                // The element's key is removed first, so the new element replaces any existing one
                // with the same key.
                e = acc.minusKey(element.getKey());
                EmptyContext empty = EmptyContext.INSTANCE;
                // This is an identity check against the singleton, which works because
                // EmptyContext.minusKey returns itself.
                if (e == empty) {
                    return element;
                }
                InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
                Interceptor interceptor = (Interceptor) e.get(interceptorKey);
                if (interceptor == null) {
                    return new ContextChain(element, e);
                }
                // The interceptor, if present, is taken out and placed as the outer first
                // argument, so every fold step keeps it at the front of the chain.
                CoroutineContext trimmed = e.minusKey(interceptorKey);
                if (trimmed == empty) {
                    return new ContextChain(interceptor, element);
                }
                return new ContextChain(interceptor, new ContextChain(element, trimmed));
            }
        }
    }
}
