package app.wrapper;

/**
 * A holder of one object (an activity or fragment) given to a callback that runs later; the tag
 * says which caller made it (5 - the upgrade dialog of the upgrade list, 19 - the app lock
 * fragment of a biometric prompt).
 */
public final class TaggedWrapper {
    public final int tag;
    public final Object target;

    public TaggedWrapper(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }
}
