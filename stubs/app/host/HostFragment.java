/* Stand-in: see app.host.ParentActivity; the hosted part of DispatchRunnable kind 17. */
package app.host;

public class HostFragment {
}
