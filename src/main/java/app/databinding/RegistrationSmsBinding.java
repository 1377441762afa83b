package app.databinding;

/**
 * View holder of the status screen (app.status2.StatusFragment, layout fragment_status_dst): the
 * root (also read as rootLayout), the bottom navigation, the coordinator layout, the list, the
 * connect button and the status image and text.
 */
public final class RegistrationSmsBinding {
    public final Object root;
    public final Object bottomNavigation;
    public final Object coordinatorLayout;
    public final Object recyclerView;
    public final Object rootLayout;
    public final Object connectButton;
    public final Object statusImage;
    public final Object statusText;

    public RegistrationSmsBinding(Object root, Object bottomNavigation, Object coordinatorLayout, Object recyclerView,
                                  Object rootLayout, Object connectButton, Object statusImage, Object statusText) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.connectButton = connectButton;
        this.statusImage = statusImage;
        this.statusText = statusText;
    }
}
