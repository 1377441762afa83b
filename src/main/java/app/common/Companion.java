package app.common;

/**
 * The companion objects of the app's fragments, merged into one class and told apart by kind
 * (2: BlobSizeFragment's). They hold no state.
 */
public final class Companion {
    public final int kind;

    public Companion(int kind) {
        this.kind = kind;
    }
}
