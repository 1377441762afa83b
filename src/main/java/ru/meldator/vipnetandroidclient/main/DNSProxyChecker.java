/*
 * Decides whether the DNS proxy for the current profile answers while private DNS is active, and
 * publishes that result to observers. checkDNSProxy produces a result, and commitCheckResult
 * stores it in the resultCheckDNSProxy holder; on FAIL it shows an error notification, and after a
 * FAIL it cancels that notification. Event names passed to addEvent go to publishRelay, whose
 * share() stream is returned by checkRequestObservable. All state is static: isActivePrivateDNS
 * gates every check, and prevResult records the last committed result.
 */
package ru.meldator.vipnetandroidclient.main;

import P3.e_2;

import app.core.AppInitializer;

import app.axml.DnsProxyCheckResult;

import app.notification.ErrorNotification;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.C_2;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;

@Keep
public final class DNSProxyChecker {

    public static final DNSProxyChecker INSTANCE = new DNSProxyChecker();

    /**
     * Set only through setActivePrivateDNS; while false, checkDNSProxy returns UNKNOWN without
     * touching the network.
     */
    private static boolean isActivePrivateDNS;

    private static final Logger L = LoggerFactory.getLogger(DNSProxyChecker.class.getSimpleName());

    private static final e_2 publishRelay = new e_2();

    private static final C_2<DnsProxyCheckResult> resultCheckDNSProxy = new C_2<>(DnsProxyCheckResult.UNKNOWN);

    /**
     * Remembers the previous commit so the error notification is cancelled only after a FAIL.
     */
    private static DnsProxyCheckResult prevResult = DnsProxyCheckResult.UNKNOWN;


    private DNSProxyChecker(){}

    public static DnsProxyCheckResult checkDNSProxy(){

        if (!isActivePrivateDNS) {
            return DnsProxyCheckResult.UNKNOWN;
        }

        L.debug("Starting check reachable DNSProxy");

        String pointId = AppInitializer.getInstance().profileManager.profile.getPointId();
        if (pointId == null) {
            L.error("profileInfo.pointId is null");
            return DnsProxyCheckResult.UNKNOWN;
        }
        // The negation makes this true when the probe fails; for point id "p" the host "p.resolve"
        // is probed for up to 1000 ms. An unresolvable name counts as unreachable and yields FAIL,
        // while other I/O errors escape unchecked from isHostReachable.
        boolean reachDnsProxy = !Utils.isHostReachable(pointId + ".resolve", 1000);


        if(reachDnsProxy && isActivePrivateDNS) {
            return DnsProxyCheckResult.FAIL;
        }

        return DnsProxyCheckResult.SUCCESS;
    }

    public static void addEvent(String string){
        L.debug("Event called from " + string);
        publishRelay.accept(string);
    }

    public static Observable<String> checkRequestObservable(){
        return publishRelay.share();
    }

    /**
     * SUCCESS and UNKNOWN clear a notification left by an earlier FAIL before publishing, and FAIL
     * publishes and then shows the notification whose click action string is given below.
     */
    public static void commitCheckResult(DnsProxyCheckResult r, Context context){
        switch (r) {
            case SUCCESS:
            case UNKNOWN:
                if (prevResult == DnsProxyCheckResult.FAIL) {
                    ErrorNotification.ERROR.cancel(context);
                }
                resultCheckDNSProxy.h(r);
                prevResult = r;
                break;
            case FAIL:
                resultCheckDNSProxy.h(DnsProxyCheckResult.FAIL);
                ErrorNotification.ERROR.show(context,
                        context.getString(R.string.dns_check_error),
                        "ACTION_DNS_PROXY_NOTIFICATION_CLICKED");
                prevResult = r;
                break;
            default:
                prevResult = r;
        }
    }


    public static boolean getActivePrivateDNS(){
        return isActivePrivateDNS;
    }

    public static void setActivePrivateDNS(boolean b){
        isActivePrivateDNS = b;
    }

    public static C_2<DnsProxyCheckResult> getResultCheck() {
        return resultCheckDNSProxy;
    }

    /**
     * prevResult is left unchanged here, so after a FAIL a later SUCCESS or UNKNOWN commit cancels
     * the notification again.
     */
    public static void resetResultCheck(Context context){
        if (prevResult == DnsProxyCheckResult.FAIL) {
            ErrorNotification.ERROR.cancel(context);
        }
        resultCheckDNSProxy.h(DnsProxyCheckResult.UNKNOWN);
    }

}
