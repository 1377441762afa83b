package app.common;

/** A mutable slot; the file preference store keeps its set of known keys in one. */
public final class Holder {
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
