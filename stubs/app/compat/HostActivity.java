/* Stand-in: see app.host.ParentActivity; the concrete host type of DispatchRunnable kind 17. */
package app.compat;

public class HostActivity extends app.host.ParentActivity {
}
