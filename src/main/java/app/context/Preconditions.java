package app.context;

/** What every element does as a context: combine, look itself up by key, remove itself by key. */
public final class Preconditions {
    private Preconditions() {
    }

    /** The context with the other's elements added (each replacing one with the same key). */
    public static CoroutineContext plus(CoroutineContext self, CoroutineContext context) {
        if (context == EmptyContext.INSTANCE) {
            return self;
        }
        return (CoroutineContext) context.fold(self, ContextFolder.COMBINE_FOLDER);
    }

    public static Element get(Element self, Key key) {
        return self.getKey() == key ? self : null;
    }

    public static CoroutineContext minusKey(Element self, Key key) {
        return self.getKey() == key ? EmptyContext.INSTANCE : self;
    }
}
