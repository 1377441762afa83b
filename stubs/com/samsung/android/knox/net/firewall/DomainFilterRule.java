// Stand-in for the Samsung Knox SDK (com.samsung.android.knox.net.firewall.DomainFilterRule),
// which cannot be had: the app a rule is for, its allowed and denied domains and two DNS servers.
package com.samsung.android.knox.net.firewall;

import com.samsung.android.knox.AppIdentity;

import java.util.List;

public class DomainFilterRule {
    private final AppIdentity application;
    private final List<String> allowDomains;
    private final List<String> denyDomains;
    private final String dns1;
    private final String dns2;

    public DomainFilterRule(AppIdentity application, List<String> allowDomains,
            List<String> denyDomains, String dns1, String dns2) {
        this.application = application;
        this.allowDomains = allowDomains;
        this.denyDomains = denyDomains;
        this.dns1 = dns1;
        this.dns2 = dns2;
    }

    public AppIdentity getApplication() {
        return application;
    }

    public List<String> getAllowDomains() {
        return allowDomains;
    }

    public List<String> getDenyDomains() {
        return denyDomains;
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    @Override
    public String toString() {
        return "DomainFilterRule{app=" + application + ", allow=" + allowDomains + ", deny="
                + denyDomains + ", dns1=" + dns1 + ", dns2=" + dns2 + "}";
    }
}
