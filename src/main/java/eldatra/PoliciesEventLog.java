package eldatra;

/** Shows the policies controller's events in the admin workstation's session log. */
public interface PoliciesEventLog {
    void onPoliciesEvent(Object event);
}
