/*
 * Turns the SD card off or on through the Knox restriction policy and, alongside it, switches the
 * Knox firewall between one domain filter rule for all apps and no domain rules. setRestriction
 * sets the card state, then calls updateFirewall whatever the card result, then saves state.
 * updateFirewall either adds the rule through allowGoogleDomains or clears rules. It then toggles
 * the firewall and logs the resulting configuration, with logResponses reporting each batch of
 * firewall responses.
 */
package app.knox.account;

import android.content.Context;

import com.samsung.android.knox.AppIdentity;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.net.firewall.DomainFilterReport;
import com.samsung.android.knox.net.firewall.DomainFilterRule;
import com.samsung.android.knox.net.firewall.Firewall;
import com.samsung.android.knox.net.firewall.FirewallResponse;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.policy.PolicyHelper;

/**
 * Provide restriction and manage domain filtering rules
 */
public final class SdcardRestriction extends BooleanRestriction {
    /**
     * Fetched once in the constructor. It is null when no device manager is available, which makes
     * updateFirewall do nothing.
     */
    public final Firewall firewall;
    public final String name;

    public final static Logger logger = LoggerFactory.getLogger(SdcardRestriction.class);

    public SdcardRestriction(Context context, PolicyHelper provider) {
        super(context, provider);
        name = "SdcardRestriction";
        EnterpriseDeviceManager defaultManager = provider.getDeviceManager();
        firewall = defaultManager != null ? defaultManager.getFirewall() : null;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean setRestriction(boolean restricted) {
        boolean success = false;
        try {
            if (restrictionPolicy != null) {
                // A null restriction policy leaves success false, yet the firewall is still
                // updated.
                success = restrictionPolicy.setSdCardState(!restricted);
            }
            if (!success) {
                logger.error("Failed to set SD card restriction mode: " + restricted);
            } else {
                logger.debug("SD card " + (restricted ? "disabled" : "enabled"));
            }
            updateFirewall(restricted);
            // Reached only if updateFirewall throws nothing other than a SecurityException, which
            // it catches itself. Other exceptions fall to the catch below, which returns false
            // without saving state.
            saveState(success == restricted);
        } catch (Exception e) {
            logger.error("Failed to change SD card restriction", e);
            return false;
        }
        return success;
    }

    /**
     * Logs the result, error code and message of each response in array order. The array is
     * indexed directly, so it must not be null.
     */
    public static void logResponses(FirewallResponse[] responseList) {
        FirewallResponse response;
        for (int index = 0, length = responseList.length; index < length; index++) {
            response = responseList[index];
            logger.info("FW.response: {}/{}/{}", response.getResult(), response.getErrorCode(),
                    response.getMessage());
        }
    }

    /**
     * Make sure that google services available for all apps
     */
    public final void allowGoogleDomains() {
        // Builds one rule whose identity is the package wildcard *, so it applies to every app.
        // The rule carries the allow and deny lists, with null for the last two constructor
        // arguments.
        List<DomainFilterRule> rules = new ArrayList<>();
        List<String> allowDomains = new ArrayList<>();
        allowDomains.add("ya.ru");
        allowDomains.add("google.com");
        allowDomains.add("googleapis.com");
        allowDomains.add("*googleapis.com");
        allowDomains.add("*.googleapis.com");
        allowDomains.add("*google.com");
        allowDomains.add("*android.com");
        List<String> denyDomains = new ArrayList<>();
        denyDomains.add("www.youtube.com");
        rules.add(new DomainFilterRule(new AppIdentity("*", null), allowDomains, denyDomains, null,
                null));
        try {
            // updateFirewall checks firewall for null before calling this method. A
            // SecurityException is logged and not rethrown.
            FirewallResponse[] responseList = firewall.addDomainFilterRules(rules);
            logResponses(responseList);
        } catch (SecurityException e) {
            logger.error("FW.exception", e);
        }
    }

    /**
     * Deactivating restriction erases all filtering rules
     */
    public final void updateFirewall(boolean restricted) {
        if (firewall == null) {
            return;
        }

        try {
            if (restricted) {// add rule allow google * deny youtube *
                allowGoogleDomains();
            } else if (!restricted) {
                // Lifting the restriction first clears rules through clearRules, then lists the
                // remaining domain rules and removes them, logging each batch of responses.
                FirewallResponse[] responseList = firewall.clearRules(15);
                logResponses(responseList);
                List<DomainFilterRule> domainRules = firewall.getDomainFilterRules(android.support.v4.media.session.b.p("*"));
                try {
                    // A SecurityException here is logged locally, so enabling and the logging
                    // below still run.
                    responseList = firewall.removeDomainFilterRules(domainRules);
                    logResponses(responseList);
                } catch (SecurityException e) {
                    logger.error("FW.exception", e);
                }
            }
            // The firewall ends up enabled exactly when restricted is true.
            firewall.enableFirewall(restricted);
            logger.info("FW.enabled=" + firewall.isFirewallEnabled());
            logger.info("FW.domainFilterOnIptablesEnabled=" + firewall.isDomainFilterOnIptablesEnabled());
            // From here on the method only logs the firewall state, rules and reports; it changes
            // nothing.
            List<DomainFilterRule> domainRules = firewall.getDomainFilterRules(android.support.v4.media.session.b.p("*"));
            logger.info("FW.domainRules[{}]={}", domainRules.size(), domainRules);
            for (DomainFilterRule rule : domainRules) {
                logger.info("FW.domainRule: dns1={}, dns2={}, allowed={}, denied={}, app={}",
                        rule.getDns1(),
                        rule.getDns2(),
                        rule.getAllowDomains(),
                        rule.getDenyDomains(),
                        rule.getApplication().getPackageName()
                );
            }
            List<DomainFilterReport> domainFilterReports = firewall.getDomainFilterReport(
                    android.support.v4.media.session.b.p("*"));
            logger.info("FW.domainReports[{}]={}", domainFilterReports.size(), domainFilterReports);
        } catch (SecurityException e) {
            logger.error("FW.exception: ", e);
        }
    }
}
