/*
 * Wraps a single StorageSize in a final field set at construction.
 */
package app.check;

public final class SourceRef {
    public final StorageSize source;

    public SourceRef(StorageSize source) {
        this.source = source;
    }
}
