package app.util;

/** A value of a settings map with the flags that keep it out of lists shown to the user. */
public final class EntryValue {
    public final boolean hidden;
    public final boolean internal;

    public EntryValue(boolean hidden, boolean internal) {
        this.hidden = hidden;
        this.internal = internal;
    }
}
