package app.errors;

/** A stored value could not be written; code tells which store failed. */
public final class StorageException extends RuntimeException {
    public final int code;

    public StorageException(String message, int code) {
        super(message);
        this.code = code;
    }

    public StorageException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
