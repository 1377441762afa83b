package reporting;

/** A failure with the object it came from. */
public final class FailureInfo {
    public final Object source;
    public final Throwable throwable;

    public FailureInfo(Object source, Throwable throwable) {
        this.source = source;
        this.throwable = throwable;
    }
}
