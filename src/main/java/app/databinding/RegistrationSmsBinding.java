package app.databinding;

/**
 * View holder of the status screen (app.status2.StatusFragment, layout fragment_status_dst): the
 * root (also read as rootLayout), the bottom navigation, the coordinator layout, the list (also
 * read as statusList), the action button and the status icon and text.
 */
public final class RegistrationSmsBinding {
    public final Object root;
    public final Object bottomNavigation;
    public final Object coordinatorLayout;
    public final Object recyclerView;
    public final Object statusList;
    public final Object rootLayout;
    public final Object actionButton;
    public final Object statusIcon;
    public final Object statusText;

    public RegistrationSmsBinding(Object root, Object bottomNavigation, Object coordinatorLayout, Object recyclerView,
                                  Object rootLayout, Object actionButton, Object statusIcon, Object statusText) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.statusList = recyclerView;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }
}
