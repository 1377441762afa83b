/*
 * Shows the current network's traffic and connectivity: a LineChart of traffic history, the
 * NetworkConnectivityView strip and expandable detail labels. onCreateView inflates the layout and
 * builds the binding, which onViewCreated needs to fetch dependencies from the app component and
 * to configure the chart and strip. onResume opens a CompositeDisposable with two subscriptions,
 * connectivity changes and a timer aligned to whole seconds, both delivered to NetworkInfoUpdater
 * instances, and onPause disposes them, so updates flow only between those two calls. findPeak and
 * createChartDataSet turn 120-sample histories into square-root scaled chart points, and the
 * PersistentValue fields hold counters and label texts keyed by PROPERTIES.
 */
package ru.meldator.vipnetandroidclient.ui.main.status.network;

import androidx.transition.TransitionManager;

import F5.a_2;

import app.vpn.VpnCore;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;

import ui.binding.NetworkStatusBinding;

import R4.k_2;
import app.vpn.FeatureFlags;
import kotlin.reflect.KProperty;

import app.color.DispatchRunnable;
import app.debug.ActionClickListener2;
import app.status2.TaskCallbackAdapter;
import app.network.traffic.TrafficPeaks;
import app.network.traffic.RoundedOutlineProvider;
import app.network.traffic.NetworkInfoUpdater;
import app.axml.NetworkMonitor;
import deferred.DeferredFragment;
import app.ui.deferred.PersistentValue;
import app.version.library.AppHolder;

import di.AppComponent;

import c1.d_2;
import c1.f_2;

import io.reactivex.disposables.CompositeDisposable;

import offset.ChartOffsetRunnable;

import app.rx.RxErrorConsumer;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.R;

public class NetworkInfoFragment extends DeferredFragment {
    public static final Logger LOG = LoggerFactory.getLogger(NetworkInfoFragment.class);
    /**
     * Property handles used as keys for the saved-state values, in declaration order: 0
     * inTrafficCounter, 1 inTrafficInfo, 2 maxTrafficInfo, 3 max, 4 maxTraffic, 5 outTrafficCounter,
     * 6 outTrafficInfo.
     */
    public static final KProperty[] PROPERTIES = {
            new k_2(NetworkInfoFragment.class, "inTrafficCounter", "getInTrafficCounter()J"),
            new k_2(NetworkInfoFragment.class, "inTrafficInfo", "getInTrafficInfo()Ljava/lang/String;"),
            new k_2(NetworkInfoFragment.class, "maxTrafficInfo", "getMaxTrafficInfo()Ljava/lang/String;"),
            new k_2(NetworkInfoFragment.class, "max", "getMax()F"),
            new k_2(NetworkInfoFragment.class, "maxTraffic", "getMaxTraffic()J"),
            new k_2(NetworkInfoFragment.class, "outTrafficCounter", "getOutTrafficCounter()J"),
            new k_2(NetworkInfoFragment.class, "outTrafficInfo", "getOutTrafficInfo()Ljava/lang/String;"),
    };
    /**
     * Each starts from the default passed here (counters at 0, texts empty, max at 0.0), and the
     * seven fields are declared in the same order as PROPERTIES.
     */
    public final PersistentValue inTrafficCounter = persistentValue(0L);
    public final PersistentValue inTrafficInfo = persistentValue("");
    public final PersistentValue maxTrafficInfo = persistentValue("");
    public final PersistentValue max = persistentValue(0.0F);
    public final PersistentValue maxTraffic = persistentValue(0L);
    public final PersistentValue outTrafficCounter = persistentValue(0L);
    public final PersistentValue outTrafficInfo = persistentValue("");
    /**
     * Created anew in each onResume and disposed in onPause; null until the first onResume.
     */
    public CompositeDisposable disposables;
    public VpnStatusStore connectivityRepository;
    public VpnCore settingsRepository;
    public FeatureFlags featuresPrefs;
    public Context appContext;
    public NetworkStatusBinding binding;
    public VpnSettings trafficRepository;
    /**
     * Raw samples and their square-root scaled copies; each array holds exactly the 120 entries
     * that findPeak and createChartDataSet iterate over.
     */
    public final long[] inBytesHistory = new long[120];
    public final float[] inScaledHistory = new float[120];
    public final long[] outBytesHistory = new long[120];
    public final float[] outScaledHistory = new float[120];

    /**
     * Stores the square root of every sample in {@code scaled} and returns the largest
     * scaled value together with its raw sample.
     */
    public static TrafficPeaks findPeak(long[] kbs, float[] scaled) {
        long maxTotal = 0;
        float maxRate = 0;
        for (int i = 0; i < 120; i = i + 1) {
            // kbs and scaled must each hold at least 120 entries. The added 0.1 keeps every scaled
            // value above 0 for nonnegative samples, so an all-zero history still gives maxRate of
            // about 0.316 with maxTotal 0; a sample of 400 scales to sqrt(400.1), about 20.0.
            scaled[i] = (float) Math.sqrt(kbs[i] + 0.1f);
            // The strict comparison keeps the earliest index when several samples tie for the
            // peak.
            if (scaled[i] > maxRate) {
                maxRate = scaled[i];
                maxTotal = kbs[i];
            }
        }
        TrafficPeaks peaks = new TrafficPeaks();
        peaks.maxRate = maxRate;
        peaks.maxTotal = maxTotal;
        return peaks;
    }

    @NonNull
    public static f_2 createChartDataSet(float[] scaled, float max, int lightGreen) {
        ArrayList<d_2> values = new ArrayList<>();

        for (int i = 0; i < 120; i = i + 1) {
            // Points are normalized so a sample equal to max plots at 50: with max 20, a scaled
            // value of 10 plots at 25. x is the sample index 0 to 119.
            float val = 50.0F * scaled[i] / max;
            values.add(new d_2(i, val));
        }

        f_2 chartDataSet = new f_2(values);
        // Several fields below are assigned more than once and the later assignment is the one
        // that remains, e.g. u ends at 4, z at 0.5, A at false and v at the one-color list built
        // further down.
        chartDataSet.p = Color.rgb(255, 187, 115);
        chartDataSet.q = true;
        chartDataSet.r = true;
        chartDataSet.s = 0.5f;
        chartDataSet.s = j1.f_2.c(0.5f);

        Color.rgb(140, 234, 255);
        chartDataSet.t = 2.5f;
        chartDataSet.u = 1;

        chartDataSet.v = null;
        chartDataSet.w = -1;
        chartDataSet.x = 8f;
        chartDataSet.y = 4f;
        chartDataSet.z = 0.2f;

        chartDataSet.A = true;
        chartDataSet.B = true;

        ArrayList<Integer> colors = new ArrayList<>();
        chartDataSet.v = colors;
        colors.clear();
        colors.add(Color.rgb(140, 234, 255));
        // a is created only if absent and is then cleared, so it ends up holding lightGreen alone.
        if (chartDataSet.a == null) chartDataSet.a = new ArrayList<>();
        chartDataSet.a.clear();
        chartDataSet.a.add(lightGreen);

        chartDataSet.A = false;
        chartDataSet.g = false;
        chartDataSet.f = false;
        chartDataSet.u = 4;
        chartDataSet.z = 0.5f;
        chartDataSet.t = j1.f_2.c(1f);
        return chartDataSet;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_network_info, container, false);

        // Id of the view being looked up, reported if it is missing.
        int id = R.id.background_image;
        // Each required view is looked up in turn with id advanced first, so when a lookup returns
        // null the exception names that exact view. background_image, icon_in_traffic,
        // icon_out_traffic and max_icon are only checked for presence and are not passed to the
        // binding constructor.
        if ((ImageView) a_2.i(view, R.id.background_image) != null) {
            id = R.id.chart;
            LineChart chart = (LineChart) a_2.i(view, R.id.chart);
            if (chart != null) {
                id = R.id.connectivity_view;
                NetworkConnectivityView connectivityView = (NetworkConnectivityView) a_2.i(view, R.id.connectivity_view);
                if (connectivityView != null) {
                    id = R.id.details_group;
                    Group detailsGroup = (Group) a_2.i(view, R.id.details_group);
                    if (detailsGroup != null) {
                        id = R.id.icon_in_traffic;
                        if ((ImageView) a_2.i(view, R.id.icon_in_traffic) != null) {
                            id = R.id.expand_image;
                            ImageView expandImage = (ImageView) a_2.i(view, R.id.expand_image);
                            if (expandImage != null) {
                                id = R.id.icon_out_traffic;
                                if ((ImageView) a_2.i(view, R.id.icon_out_traffic) != null) {
                                    id = R.id.in_traffic_label;
                                    TextView inTrafficLabel = (TextView) a_2.i(view, R.id.in_traffic_label);
                                    if (inTrafficLabel != null) {
                                        id = R.id.in_traffic_value;
                                        TextView inTrafficValue = (TextView) a_2.i(view, R.id.in_traffic_value);
                                        if (inTrafficValue != null) {
                                            id = R.id.max_icon;
                                            if ((ImageView) a_2.i(view, R.id.max_icon) != null) {
                                                id = R.id.max_label;
                                                TextView maxLabel = (TextView) a_2.i(view, R.id.max_label);
                                                if (maxLabel != null) {
                                                    id = R.id.max_value;
                                                    TextView maxValue = (TextView) a_2.i(view, R.id.max_value);
                                                    if (maxValue != null) {
                                                        id = R.id.network_details_layout;
                                                        ConstraintLayout detailsLayout =
                                                                (ConstraintLayout) a_2.i(view, R.id.network_details_layout);
                                                        if (detailsLayout != null) {
                                                            id = R.id.out_traffic_value;
                                                            TextView outTrafficValue = (TextView) a_2.i(view, R.id.out_traffic_value);
                                                            if (outTrafficValue != null) {
                                                                id = R.id.peak_value;
                                                                TextView peakValue = (TextView) a_2.i(view, R.id.peak_value);
                                                                if (peakValue != null) {
                                                                    // The layout root is cast to ConstraintLayout, so a
                                                                    // root of any other type throws ClassCastException
                                                                    // here.
                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                                                    binding = new NetworkStatusBinding(
                                                                            constraintLayout2,
                                                                            chart,
                                                                            connectivityView,
                                                                            detailsGroup,
                                                                            expandImage,
                                                                            inTrafficLabel,
                                                                            inTrafficValue,
                                                                            maxLabel,
                                                                            maxValue,
                                                                            detailsLayout,
                                                                            outTrafficValue,
                                                                            peakValue);
                                                                    // max_icon is not among the constructor arguments,
                                                                    // so it is assigned to the binding after
                                                                    // construction.
                                                                    binding.iconView = a_2.i(view, R.id.max_icon);
                                                                    return constraintLayout2;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Throws ClassCastException unless the application object is a CaltaLioClientApp.
        CaltaLioClientApp app = (CaltaLioClientApp) requireContext().getApplicationContext();
        // Reports this fragment's simple class name to the app's screen tracker each time the
        // fragment starts.
        app.screenTracker.track(this, this.getClass().getSimpleName());
    }

    @Override
    public final void onPause() {
        LOG.debug("Disposing subscriptions");
        // requireNonNull throws if no earlier onResume created disposables. Disposing ends both
        // subscriptions, so no updates reach this fragment while it is paused.
        Objects.requireNonNull(disposables).dispose();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        LOG.debug("Resuming subscriptions");
        // A fresh composite is needed on every resume because RxJava disposes anything added to an
        // already disposed CompositeDisposable, so the one disposed in onPause cannot be reused.
        disposables = new CompositeDisposable();

        // Connectivity changes observed by NetworkMonitor go to a NetworkInfoUpdater constructed
        // with 0; errors go to RxErrorConsumer.
        disposables.add(NetworkMonitor.observeConnectivity(appContext)
                .subscribe(new TaskCallbackAdapter(7, new NetworkInfoUpdater(this, 0)), new RxErrorConsumer(18)));

        if (disposables != null) {
            long oneSecond = 1000;
            // Delays the first tick to the next whole second and then ticks every second: when the
            // clock reading ends in 250 ms, the first tick comes after 750 ms.
            long firstTime = oneSecond - (System.currentTimeMillis() % oneSecond);

            io.reactivex.Observable<Long> timer = io.reactivex.Observable.interval(firstTime, oneSecond, TimeUnit.MILLISECONDS, e4.b.a());

            // Timer ticks go to a second NetworkInfoUpdater constructed with 1, separate from the
            // connectivity one.
            NetworkInfoUpdater callback = new NetworkInfoUpdater(this, 1);

            disposables.add(timer.subscribe(new TaskCallbackAdapter(8, callback), new RxErrorConsumer(19)));
        }


        // Refreshes at once from the current network instead of waiting for the first connectivity
        // event or tick.
        updateFromNetwork(new NetworkMonitor(appContext));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Dependencies are set here from the shared app component, after onCreateView has built
        // binding; onResume later uses appContext from this step.
        AppComponent component = AppHolder.getSharedStore().component;

        trafficRepository = component.vpnSettings();
        connectivityRepository = component.statusStore();
        settingsRepository = component.core();
        featuresPrefs = component.getFeatureFlags();
        appContext = component.appContext();

        // Clips the strip's drawing to its outline; the provider's second argument is 2 dp
        // converted to pixels, e.g. 5.5 px at density 2.75.
        binding.connectivityView.setClipToOutline(true);
        binding.connectivityView.setOutlineProvider(new RoundedOutlineProvider(
                2,
                2 * requireContext().getResources().getDisplayMetrics().density));

        // Raises the expand button above overlapping siblings in drawing order, so it stays
        // visible and receives touches first.
        binding.expandButton.bringToFront();

        // 4 dp in pixels, e.g. 11 px at density 2.75, applied through ChartOffsetRunnable; post
        // queues it on the UI thread instead of running it during onViewCreated. The calls that
        // follow make the chart display-only by turning off touch, click, context click and focus.
        float chartYPadding = 4 * requireContext().getResources().getDisplayMetrics().density;
        ((LineChart) binding.chart).h0 = true;
        ((LineChart) binding.chart).post(new ChartOffsetRunnable((LineChart) binding.chart, -chartYPadding));

        ((LineChart) binding.chart).getDescription().a = false;

        ((LineChart) binding.chart).getLegend().a = false;

        ((LineChart) binding.chart).getXAxis().a = false;
        ((LineChart) binding.chart).getAxisLeft().a = false;
        ((LineChart) binding.chart).getAxisRight().a = false;

        ((LineChart) binding.chart).setDrawGridBackground(false);
        ((LineChart) binding.chart).setDrawBorders(false);
        ((LineChart) binding.chart).setDrawMarkers(false);
        ((LineChart) binding.chart).setAutoScaleMinMaxEnabled(false);
        ((LineChart) binding.chart).setTouchEnabled(false);

        ((LineChart) binding.chart).setClickable(false);
        ((LineChart) binding.chart).setContextClickable(false);
        ((LineChart) binding.chart).setFocusable(false);


        // During normal creation the fragment is not yet resumed, so this call only logs and
        // returns; the update itself happens from onResume.
        updateFromNetwork(new NetworkMonitor(appContext));

        binding.expandButton.setOnClickListener(new ActionClickListener2(16, this));

    }

    public final void hideDetails() {
        // Returns early when already hidden, so no transition is started for a change that would
        // not happen.
        if (binding.detailsGroup.getVisibility() == View.GONE) return;
        // A null transition makes TransitionManager use its default transition to animate the
        // group disappearing within transitionRoot.
        TransitionManager.beginDelayedTransition(binding.transitionRoot, null);
        binding.detailsGroup.setVisibility(View.GONE);
    }

    public final void updateFromNetwork(NetworkMonitor networkMonitor) {
        // Skips the update unless the fragment is resumed, so calls made outside the span from
        // onResume to onPause only log.
        if (!isResumed()) {
            LOG.debug("updateFragmentFromCurrentNetwork {} not resumed", networkMonitor);
            return;
        }
        // runOnUiThread runs DispatchRunnable at once when already on the UI thread and otherwise
        // posts it there, so this method can be called from any thread.
        requireActivity().runOnUiThread(new DispatchRunnable(networkMonitor, 8, this));

    }
}
