package events;

/** The app's events as the dependency graph hands them out (MultiRoleHolder's Client factory). */
public final class AppEvents {
}
