// Stand-in for the Samsung Knox SDK (com.samsung.android.knox.net.firewall.DomainFilterReport),
// which cannot be had. The app only prints the reports; the stand-in Firewall has no traffic to
// report on and gives none.
package com.samsung.android.knox.net.firewall;

public class DomainFilterReport {
}
