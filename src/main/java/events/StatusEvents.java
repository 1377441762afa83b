package events;

/**
 * Tells the status screen's warning panel whether the coordinator's time difference is to be shown
 * (true) or not; the connection check emits it each time it connects.
 */
public final class StatusEvents {
    public static final P3.c_2<Boolean> subject = new P3.c_2<>();
}
