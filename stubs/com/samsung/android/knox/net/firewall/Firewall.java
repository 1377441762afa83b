// Stand-in for the Samsung Knox SDK (com.samsung.android.knox.net.firewall.Firewall), which
// cannot be had. Holds only what the app calls. Keeps the domain filter rules it is given (one
// per app identity; a new rule for the same package replaces the old one) and whether the
// firewall is enabled, and answers them back. It holds no other rule types, so clearRules has
// nothing to clear, and it filters no traffic, so there are no domain filter reports.
package com.samsung.android.knox.net.firewall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Firewall {
    private final List<DomainFilterRule> domainFilterRules = new ArrayList<>();
    private boolean enabled;

    private static String packageOf(DomainFilterRule rule) {
        return rule.getApplication() != null ? rule.getApplication().getPackageName() : null;
    }

    private void removeRulesOf(String packageName) {
        for (Iterator<DomainFilterRule> it = domainFilterRules.iterator(); it.hasNext(); ) {
            String current = packageOf(it.next());
            if (current == null ? packageName == null : current.equals(packageName)) {
                it.remove();
            }
        }
    }

    public synchronized FirewallResponse[] addDomainFilterRules(List<DomainFilterRule> rules) {
        FirewallResponse[] responses = new FirewallResponse[rules.size()];
        for (int i = 0; i < responses.length; i++) {
            DomainFilterRule rule = rules.get(i);
            removeRulesOf(packageOf(rule));
            domainFilterRules.add(rule);
            responses[i] = new FirewallResponse(FirewallResponse.Result.SUCCESS,
                    FirewallResponse.ErrorCode.NO_ERROR, "Domain filter rule added");
        }
        return responses;
    }

    public synchronized FirewallResponse[] removeDomainFilterRules(List<DomainFilterRule> rules) {
        FirewallResponse[] responses = new FirewallResponse[rules.size()];
        for (int i = 0; i < responses.length; i++) {
            removeRulesOf(packageOf(rules.get(i)));
            responses[i] = new FirewallResponse(FirewallResponse.Result.SUCCESS,
                    FirewallResponse.ErrorCode.NO_ERROR, "Domain filter rule removed");
        }
        return responses;
    }

    public synchronized List<DomainFilterRule> getDomainFilterRules(List<String> packageNames) {
        List<DomainFilterRule> result = new ArrayList<>();
        for (DomainFilterRule rule : domainFilterRules) {
            if (packageNames == null || packageNames.contains(packageOf(rule))) {
                result.add(rule);
            }
        }
        return result;
    }

    public synchronized List<DomainFilterReport> getDomainFilterReport(List<String> packageNames) {
        return new ArrayList<>();
    }

    /** The rule types are a bit mask; this stand-in holds no rules of those types. */
    public synchronized FirewallResponse[] clearRules(int ruleTypes) {
        return new FirewallResponse[] {new FirewallResponse(FirewallResponse.Result.NO_CHANGES,
                FirewallResponse.ErrorCode.NO_ERROR, "No rules to clear")};
    }

    public synchronized FirewallResponse enableFirewall(boolean enable) {
        enabled = enable;
        return new FirewallResponse(FirewallResponse.Result.SUCCESS,
                FirewallResponse.ErrorCode.NO_ERROR, enable ? "Firewall enabled" : "Firewall disabled");
    }

    public synchronized boolean isFirewallEnabled() {
        return enabled;
    }

    public synchronized boolean isDomainFilterOnIptablesEnabled() {
        return false;
    }
}
