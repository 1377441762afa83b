package app.policy2;

/**
 * Events of the device administration and the Knox licence, handled by the policies controller by
 * ordinal: 0 admin enabled, 1 admin disabled, 2 continue the setup, 3/4/6 back to idle, 5 apply
 * the policies.
 */
public enum MdmEvent {
    ADMIN_ENABLED,
    ADMIN_DISABLED,
    CONTINUE_SETUP,
    KNOX_LICENSE_DEACTIVATED,
    KNOX_LICENSE_FAILED,
    CONFIG_CHANGED,
    POLICIES_CHANGED
}
