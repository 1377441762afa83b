package app.policy2;

/** What the workstation asks the policies controller to do. */
public enum PolicyAction {
    ACTIVATE_KNOX,
    ACTIVATE_POLICIES,
    UPDATE_POLICIES,
    DEACTIVATE_POLICIES
}
