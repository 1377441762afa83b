/*
 * Drives a NetworkInfoFragment's status screen from two kinds of events, chosen by kind. Kind 0
 * receives a NetworkMonitor and passes it to updateFromNetwork after a debug log. Any other kind
 * treats its argument as a tick whose value is ignored. It redraws the connectivity view and hides
 * the details unless the main VPN status is active. Otherwise it refreshes the inbound and
 * outbound rate texts from the core's counters and rebuilds the peak label and the traffic line
 * chart. State kept between ticks lives in the fragment's PersistentValue fields, each read and
 * written through a fixed PROPERTIES slot.
 */
package app.network.traffic;

import androidx.transition.TransitionManager;

import kotlin.reflect.KProperty;

import app.axml.NetworkMonitor;

import app.ui.deferred.PersistentValue;

import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;

import app.vpn.state.VpnStatus;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import R4.Intrinsics;

import kotlin.jvm.internal.Lambda;

import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;

import androidx.constraintlayout.widget.Group;

import android.content.Context;
import android.widget.TextView;

import java.util.AbstractCollection;
import java.util.ArrayList;

import ui.binding.NetworkStatusBinding;

import ru.meldator.vipnetandroidclient.ui.main.status.network.NetworkConnectivityView;
import ru.meldator.vipnetandroidclient.ui.main.status.network.NetworkInfoFragment;
import ru.meldator.vipnetandroidclient.R;

public final class NetworkInfoUpdater extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 for network changes, any other value for traffic ticks.
     */
    public final int kind;
    /**
     * Fragment whose views, repositories and persisted values each branch reads and updates.
     */
    public final NetworkInfoFragment fragment;

    public NetworkInfoUpdater(NetworkInfoFragment networkInfoFragment, int i) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.kind = i;
        this.fragment = networkInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        NetworkMonitor networkMonitor;
        Unit unit = Unit.INSTANCE;
        NetworkInfoFragment networkInfoFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // A kind-0 instance needs a NetworkMonitor argument; anything else fails this
                // cast.
                networkMonitor = (NetworkMonitor) obj;
                Intrinsics.f(networkMonitor, "network");
                KProperty[] propertyArr = NetworkInfoFragment.PROPERTIES;
                networkInfoFragment.getClass();
                NetworkInfoFragment.LOG.debug("--- onNetworkChanged {}", networkMonitor);
                networkInfoFragment.updateFromNetwork(networkMonitor);
                break;
            default:
                ((Number) obj).longValue();
                // The tick's Number value is read and discarded, and a non-Number fails that cast.
                // Everything below reads current state from the core and the status store instead.
                NetworkStatusBinding networkStatusBinding = networkInfoFragment.binding;
                if (networkStatusBinding == null) {
                    Intrinsics.l("binding");
                    throw null;
                }
                NetworkConnectivityView networkConnectivityView = (NetworkConnectivityView) networkStatusBinding.connectivityView;
                // Redrawn on every tick, including ticks where the VPN is not active.
                networkConnectivityView.invalidate();
                VpnStatusStore vpnStatusStore = networkInfoFragment.connectivityRepository;
                if (vpnStatusStore == null) {
                    Intrinsics.l("statusPrefs");
                    throw null;
                }
                VpnStatus mainStatus = vpnStatusStore.getMainStatus();
                AbstractCollection statusSet = VpnStatus.activeStatuses;
                // If the main status is not one of the active statuses, the details are hidden and
                // nothing else is refreshed on this tick.
                if (!statusSet.contains(mainStatus)) {
                    networkInfoFragment.hideDetails();
                    break;
                } else {
                    // The rate block and the chart block below are each guarded by their own
                    // separate y() check.
                    if (networkInfoFragment.y()) {
                        Context context = networkInfoFragment.m();
                        KProperty[] propertyArr2 = NetworkInfoFragment.PROPERTIES;
                        if (context != null) {
                            // Reloads the unit strings into TrafficFormat's shared statics before
                            // formatting, so the rate texts use the resource labels.
                            TrafficFormat.loadUnits(networkInfoFragment.W());
                        }
                        VpnCore vpnCore = networkInfoFragment.settingsRepository;
                        if (vpnCore == null) {
                            Intrinsics.l("core");
                            throw null;
                        }
                        // Cumulative inbound byte count; the shown rate is how much it grew since
                        // the value stored on the previous tick.
                        long inTrafficCounter = vpnCore.getInTrafficCounter();
                        PersistentValue persistentValue = networkInfoFragment.inTrafficCounter;
                        KProperty property = propertyArr2[0];
                        // Negative growth, e.g. a counter that dropped from 5000 to 1200, is
                        // clamped to 0. Example: stored 10000 and now 12500 gives 2500 bytes,
                        // which is 20000 bits after ×8. formatTraffic puts that in the integer
                        // kilo band as 19, with the per-second unit.
                        long jLongValue2 = inTrafficCounter - ((Number) persistentValue.get(property)).longValue() < 0 ? 0L : inTrafficCounter - ((Number) persistentValue.get(propertyArr2[0])).longValue();
                        String strFormatTraffic = TrafficFormat.formatTraffic(jLongValue2 * 8, TrafficFormat.unitBitsPerSec);
                        PersistentValue persistentValue2 = networkInfoFragment.inTrafficInfo;
                        persistentValue2.set(propertyArr2[1], strFormatTraffic);
                        NetworkStatusBinding networkStatusBinding2 = networkInfoFragment.binding;
                        if (networkStatusBinding2 == null) {
                            Intrinsics.l("binding");
                            throw null;
                        }
                        ((TextView) networkStatusBinding2.inTrafficText).setText((String) persistentValue2.get(propertyArr2[1]));
                        // Stored only after the text is set, so the next tick measures from this
                        // reading. Storing it before the subtraction would make the delta 0.
                        persistentValue.set(propertyArr2[0], inTrafficCounter);
                        VpnCore vpnCore2 = networkInfoFragment.settingsRepository;
                        if (vpnCore2 == null) {
                            Intrinsics.l("core");
                            throw null;
                        }
                        long outTrafficCounter = vpnCore2.getOutTrafficCounter();
                        PersistentValue persistentValue3 = networkInfoFragment.outTrafficCounter;
                        KProperty property2 = propertyArr2[5];
                        // Same clamp-and-format pattern as inbound, using PROPERTIES slots 5 and 6
                        // in place of 0 and 1.
                        long jLongValue3 = outTrafficCounter - ((Number) persistentValue3.get(property2)).longValue() < 0 ? 0L : outTrafficCounter - ((Number) persistentValue3.get(propertyArr2[5])).longValue();
                        String strFormatTraffic2 = TrafficFormat.formatTraffic(jLongValue3 * 8, TrafficFormat.unitBitsPerSec);
                        PersistentValue persistentValue4 = networkInfoFragment.outTrafficInfo;
                        persistentValue4.set(propertyArr2[6], strFormatTraffic2);
                        NetworkStatusBinding networkStatusBinding3 = networkInfoFragment.binding;
                        if (networkStatusBinding3 == null) {
                            Intrinsics.l("binding");
                            throw null;
                        }
                        ((TextView) networkStatusBinding3.outTrafficText).setText((String) persistentValue4.get(propertyArr2[6]));
                        persistentValue3.set(propertyArr2[5], outTrafficCounter);
                    }
                    if (networkInfoFragment.y()) {
                        VpnCore vpnCore3 = networkInfoFragment.settingsRepository;
                        if (vpnCore3 == null) {
                            Intrinsics.l("core");
                            throw null;
                        }
                        long[] jArr = networkInfoFragment.inBytesHistory;
                        long[] jArr2 = networkInfoFragment.outBytesHistory;
                        // The fragment's two history arrays go to the core, and findPeak then
                        // reads each one together with its matching scaled array.
                        vpnCore3.getTrafficChartData(jArr, jArr2);
                        KProperty[] propertyArr3 = NetworkInfoFragment.PROPERTIES;
                        float[] fArr = networkInfoFragment.inScaledHistory;
                        // Each direction gets its own TrafficPeaks. The larger maxRate of the two
                        // becomes max and the larger maxTotal becomes maxTraffic, so both series
                        // share one peak.
                        TrafficPeaks trafficPeaksFindPeak = NetworkInfoFragment.findPeak(jArr, fArr);
                        float[] fArr2 = networkInfoFragment.outScaledHistory;
                        TrafficPeaks trafficPeaksFindPeak2 = NetworkInfoFragment.findPeak(jArr2, fArr2);
                        PersistentValue persistentValue5 = networkInfoFragment.max;
                        persistentValue5.set(propertyArr3[3], Float.valueOf(Math.max(trafficPeaksFindPeak.maxRate, trafficPeaksFindPeak2.maxRate)));
                        PersistentValue persistentValue6 = networkInfoFragment.maxTraffic;
                        persistentValue6.set(propertyArr3[4], Long.valueOf(Math.max(trafficPeaksFindPeak.maxTotal, trafficPeaksFindPeak2.maxTotal)));
                        // Peak label: maxTraffic is converted from bytes to bits with ×8 and
                        // formatted with the per-second unit, like the rate texts.
                        String strFormatTraffic3 = TrafficFormat.formatTraffic(((Number) persistentValue6.get(propertyArr3[4])).longValue() * 8, TrafficFormat.unitBitsPerSec);
                        PersistentValue persistentValue7 = networkInfoFragment.maxTrafficInfo;
                        persistentValue7.set(propertyArr3[2], strFormatTraffic3);
                        NetworkStatusBinding networkStatusBinding4 = networkInfoFragment.binding;
                        if (networkStatusBinding4 == null) {
                            Intrinsics.l("binding");
                            throw null;
                        }
                        ((TextView) networkStatusBinding4.peakText).setText((String) persistentValue7.get(propertyArr3[2]));
                        // Details are shown only when the combined peak rate exceeds 1.0 and the
                        // main status, read again here, is still active; otherwise they are
                        // hidden.
                        if (((Number) persistentValue5.get(propertyArr3[3])).floatValue() > 1.0f) {
                            VpnStatusStore vpnStatusStore2 = networkInfoFragment.connectivityRepository;
                            if (vpnStatusStore2 == null) {
                                Intrinsics.l("statusPrefs");
                                throw null;
                            }
                            if (statusSet.contains(vpnStatusStore2.getMainStatus())) {
                                NetworkStatusBinding networkStatusBinding5 = networkInfoFragment.binding;
                                if (networkStatusBinding5 == null) {
                                    Intrinsics.l("binding");
                                    throw null;
                                }
                                // The check compares against the same value that setVisibility
                                // receives below. So the transition and status text apply only
                                // when the group changes state, not on every tick.
                                if (((Group) networkStatusBinding5.detailsGroup).getVisibility() != 0) {
                                    NetworkStatusBinding networkStatusBinding6 = networkInfoFragment.binding;
                                    if (networkStatusBinding6 == null) {
                                        Intrinsics.l("binding");
                                        throw null;
                                    }
                                    // Started before the text and visibility changes so that the
                                    // transition manager animates them.
                                    TransitionManager.beginDelayedTransition(networkStatusBinding6.transitionRoot, null);
                                    NetworkStatusBinding networkStatusBinding7 = networkInfoFragment.binding;
                                    if (networkStatusBinding7 == null) {
                                        Intrinsics.l("binding");
                                        throw null;
                                    }
                                    ((TextView) networkStatusBinding7.statusText).setText(networkInfoFragment.q().getText(R.string.traffic_no_data));
                                    NetworkStatusBinding networkStatusBinding8 = networkInfoFragment.binding;
                                    if (networkStatusBinding8 == null) {
                                        Intrinsics.l("binding");
                                        throw null;
                                    }
                                    ((Group) networkStatusBinding8.detailsGroup).setVisibility(0);
                                }
                            } else {
                                networkInfoFragment.hideDetails();
                            }
                        } else {
                            networkInfoFragment.hideDetails();
                        }
                        ArrayList arrayList = new ArrayList();
                        // Outbound is added before inbound. Both are scaled against the same
                        // combined peak max and coloured from the fragment's traffic colours.
                        arrayList.add(NetworkInfoFragment.createChartDataSet(fArr2, ((Number) persistentValue5.get(propertyArr3[3])).floatValue(), networkInfoFragment.W().getColor(R.color.traffic_out)));
                        arrayList.add(NetworkInfoFragment.createChartDataSet(fArr, ((Number) persistentValue5.get(propertyArr3[3])).floatValue(), networkInfoFragment.W().getColor(R.color.traffic_in)));
                        ChartData lineData = new LineData();
                        lineData.a = -3.4028235E38f;
                        lineData.b = Float.MAX_VALUE;
                        lineData.c = -3.4028235E38f;
                        lineData.d = Float.MAX_VALUE;
                        lineData.e = -3.4028235E38f;
                        lineData.f = Float.MAX_VALUE;
                        lineData.g = -3.4028235E38f;
                        lineData.h = Float.MAX_VALUE;
                        lineData.i = arrayList;
                        lineData.a();
                        NetworkStatusBinding networkStatusBinding9 = networkInfoFragment.binding;
                        if (networkStatusBinding9 == null) {
                            Intrinsics.l("binding");
                            throw null;
                        }
                        ((LineChart) networkStatusBinding9.chart).setData(lineData);
                        NetworkStatusBinding networkStatusBinding10 = networkInfoFragment.binding;
                        if (networkStatusBinding10 == null) {
                            Intrinsics.l("binding");
                            throw null;
                        }
                        ((LineChart) networkStatusBinding10.chart).invalidate();
                    }
                }
                break;
        }
        return unit;
    }
}
