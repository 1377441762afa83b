package callbacks;

/**
 * Marks the status screen's task callback adapter as a callback of the status tasks.
 */
public interface GenericCallback {
}
