package app.events;

/**
 * The status screen's side of {@link RestrictionFlags}: shows (visible) or hides the
 * multi-factor authentication notice n.
 */
public final class StatusNotifications {
    private StatusNotifications() {
    }

    public static void setVisible(int notice, boolean visible) {
        RestrictionFlags.setFlag(notice, visible);
    }
}
