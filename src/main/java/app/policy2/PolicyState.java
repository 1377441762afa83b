package app.policy2;

/**
 * State of the policies controller. The settled states are INITIAL, DEVICE_ADMIN_ACTIVATED,
 * KNOX_ACTIVATED, POLICIES_ACTIVATED and POLICIES_DEACTIVATED (ordinals 0, 2, 3, 5 and 7, which the
 * workstation's "info" answer treats as not applying changes); the others last while a change runs.
 */
public enum PolicyState {
    INITIAL,
    ACTIVATING_DEVICE_ADMIN,
    DEVICE_ADMIN_ACTIVATED,
    KNOX_ACTIVATED,
    ACTIVATING_KNOX,
    POLICIES_ACTIVATED,
    ACTIVATING_POLICIES,
    POLICIES_DEACTIVATED,
    DEACTIVATING_POLICIES;

    /** True while a change is being applied. */
    public final boolean isApplying() {
        int ordinal = ordinal();
        return ordinal != 0 && ordinal != 2 && ordinal != 3 && ordinal != 5 && ordinal != 7;
    }
}
