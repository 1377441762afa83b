package callbacks;

/**
 * A callback of the status tasks that tells whether a profile state event is meant for it (the
 * status screen's task callback adapter).
 */
public interface GenericCallback {
    boolean matches(Object event);
}
