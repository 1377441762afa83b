/*
 * Shows a dialog with the cumulative user, service and DNS traffic from the VPN core, as byte
 * totals with percentages and a pie chart. onCreateView fetches the core and sizes the dialog
 * window. onViewCreated binds and configures the views, then draws once. N draws again and starts
 * a tick stream aligned to whole seconds, and M disposes of it. updateStats pulls a new
 * TrafficStats snapshot on each call, so repeated calls show current totals.
 */
package app.network.traffic;

import app.vpn.VpnCore;

import app.rx.RxErrorConsumer;

import app.status2.TaskCallbackAdapter;

import app.version.library.AppHolder;

import io.reactivex.Observable;

import h0.q_2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.TrafficStats;
import ru.meldator.vipnetandroidclient.ui.main.status.network.NetworkConnectivityView;
import ru.meldator.vipnetandroidclient.R;

public class TrafficStatsDialogFragment extends q_2 {
    public static final Logger log = LoggerFactory.getLogger(TrafficStatsDialogFragment.class);
    /**
     * Set in onCreateView. updateStats reads it, so updateStats must not run before view creation.
     */
    public VpnCore core;
    /**
     * Created anew in N and disposed in M, so M needs N to have run first.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    public PieChart pieChart;
    public TextView startTimeView;
    public NetworkConnectivityView connectivityView;
    public TextView userTrafficView;
    public TextView serviceTrafficView;
    public TextView dnsTrafficView;

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Fetched here, before onViewCreated and N read stats through it.
        core = AppHolder.getSharedStore().coreProvider.getCore();
        View view = inflater.inflate(R.layout.dialog_traffic_stats, container);
        Dialog dialog = m0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = -1;
                attributes.height = -2;
                // Offsets the window by 8 dp, converted to pixels with the display density.
                attributes.y = (int) (8 * m().getResources().getDisplayMetrics().density);
                window.setAttributes(attributes);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.requestFeature(1);
                window.setGravity(80);
            }
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        pieChart = view.findViewById(R.id.traffic_pie_chart);
        startTimeView = view.findViewById(R.id.traffic_start_time);
        userTrafficView = view.findViewById(R.id.user_traffic_view);
        serviceTrafficView = view.findViewById(R.id.service_traffic_view);
        dnsTrafficView = view.findViewById(R.id.dns_traffic_view);
        connectivityView = view.findViewById(R.id.connectivity_view);
        // The radius is 2 dp converted to pixels, and clipping to the outline crops the view to
        // that rounded shape.
        connectivityView.setOutlineProvider(new RoundedOutlineProvider(3, (2.0f * W().getResources().getDisplayMetrics().density)));
        connectivityView.setClipToOutline(true);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().a = false;
        pieChart.getLegend().a = false;
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(-90.0f);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(W().getColor(R.color.background_chart_hole));
        pieChart.setHoleRadius(50.0f);
        pieChart.setTransparentCircleRadius(50.0f);
        // First draw; it needs all the views found above, since updateStats writes to each of
        // them.
        updateStats();
    }

    @Override
    public final void N() {
        H_3 = true;
        updateStats();
        io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        this.disposables = compositeDisposable;
        long intervalMillis = 1000;
        // The initial delay is the time left until the next whole second, e.g. 750 ms when the
        // clock's milliseconds read 250. Ticks then follow every 1000 ms, keeping them near second
        // boundaries. The subscription joins the composite so that M can cancel it.
        compositeDisposable.add(Observable.interval(1000 - (System.currentTimeMillis() % intervalMillis), intervalMillis, TimeUnit.MILLISECONDS, e4.b.a()).subscribe(new TaskCallbackAdapter(9, this), new RxErrorConsumer(20)));
    }

    @Override
    public final void M() {
        disposables.dispose();
        H_3 = true;
    }

    public final void updateStats() {
        DateFormat dateFormat = DateFormat.getDateTimeInstance(3, 3);
        // A new snapshot on each call; the per-category values below are read from it.
        TrafficStats trafficStats = core.getTrafficStats();

        long userTraffic = trafficStats.getUserTraffic();
        long serviceTraffic = trafficStats.getServiceTraffic();
        long dnsTraffic = trafficStats.getDnsTraffic();
        startTimeView.setText(dateFormat.format(new Date(trafficStats.getStartTimeMillis())));
        long total = trafficStats.getTotalTraffic();
        // +1 keeps the divisor non-zero when nothing was transferred yet
        total++;
        // Integer division truncates, so the three shares can add up to less than 100. Example:
        // 333 each, with a total of 999 that becomes 1000 after the increment, gives 33, 33 and
        // 33.
        int percent_user_traffic = (int) ((userTraffic * 100) / total);
        int percent_service_traffic = (int) ((serviceTraffic * 100) / total);
        int percent_dns_traffic = (int) ((dnsTraffic * 100) / total);
        int checksum = (100 - percent_user_traffic) - percent_service_traffic;
        int checksum_remain = checksum - percent_dns_traffic;

        // the rounding remainder goes to the largest share
        if (checksum_remain > 0) {
            if (percent_user_traffic >= percent_service_traffic && percent_user_traffic >= percent_dns_traffic) {
                percent_user_traffic += checksum_remain;
            } else if (percent_service_traffic >= percent_user_traffic && percent_service_traffic >= percent_dns_traffic) {
                percent_service_traffic += checksum_remain;
            } else {
                percent_dns_traffic += checksum_remain;
            }
        }
        if (m() != null) {
            TrafficFormat.loadUnits(m());
        }
        // Totals here use the byte unit, while NetworkInfoUpdater formats bits with the per-second
        // unit.
        String strFormatTraffic = TrafficFormat.formatTraffic(userTraffic, TrafficFormat.unitBytes);
        String strFormatTraffic2 = TrafficFormat.formatTraffic(serviceTraffic, TrafficFormat.unitBytes);
        String strFormatTraffic3 = TrafficFormat.formatTraffic(dnsTraffic, TrafficFormat.unitBytes);
        userTrafficView.setText(appendPercent(percent_user_traffic, strFormatTraffic));
        serviceTrafficView.setText(appendPercent(percent_service_traffic, strFormatTraffic2));
        dnsTrafficView.setText(appendPercent(percent_dns_traffic, strFormatTraffic3));

        ArrayList entries = new ArrayList();
        // Entry order must match the colour list below: user, service, DNS, then the placeholder.
        entries.add(new PieEntry(trafficStats.getUserTraffic()));
        entries.add(new PieEntry(trafficStats.getServiceTraffic()));
        entries.add(new PieEntry(trafficStats.getDnsTraffic()));
        long sum = (long) ((trafficStats.getUserTraffic() + trafficStats.getServiceTraffic()) + trafficStats.getDnsTraffic());
        // placeholder slice so an empty chart is still drawn
        entries.add(new PieEntry(sum > 0 ? 0L : 1L));

        PieDataSet pieDataSet = new PieDataSet(entries);
        pieDataSet.p = 0.0f;
        pieDataSet.q = 52 - 34;
        pieDataSet.r = 1;
        pieDataSet.s = 1;
        pieDataSet.t = -16777216;
        pieDataSet.u = 1.0f;
        pieDataSet.v = 75.0f;
        pieDataSet.w = 0.3f;
        pieDataSet.x = 0.4f;
        pieDataSet.g = false;
        pieDataSet.f = false;
        pieDataSet.p = j1.f_2.c(0.0f);
        pieDataSet.y = true;

        ArrayList colors = new ArrayList();
        // Colours are resolved with the current theme, in the same order as the pie entries.
        colors.add(Integer.valueOf(q().getColor(R.color.traffic_user, m().getTheme())));
        colors.add(Integer.valueOf(q().getColor(R.color.traffic_service, m().getTheme())));
        colors.add(Integer.valueOf(q().getColor(R.color.traffic_dns, m().getTheme())));
        colors.add(Integer.valueOf(q().getColor(R.color.traffic_other, m().getTheme())));
        pieDataSet.a = colors;

        PieDataSet[] pieDataSetArr = {pieDataSet};
        PieData pieData = new PieData();
        pieData.a = -3.4028235E38f;
        pieData.b = Float.MAX_VALUE;
        pieData.c = -3.4028235E38f;
        pieData.d = Float.MAX_VALUE;
        pieData.e = -3.4028235E38f;
        pieData.f = Float.MAX_VALUE;
        pieData.g = -3.4028235E38f;
        pieData.h = Float.MAX_VALUE;
        ArrayList arrayList0 = new ArrayList();
        arrayList0.add(pieDataSetArr[0]);
        pieData.i = arrayList0;
        pieData.a();
        Iterator it = arrayList0.iterator();
        while (it.hasNext()) {
            ((c1.c_2) ((g1.a_2) it.next())).d = false;
        }
        // Each call builds a new PieData and replaces the chart's data before redrawing.
        pieChart.setData(pieData);
        pieChart.invalidate();
        connectivityView.invalidate();
    }

    /**
     * Appends the share in parentheses: 34 and a formatted total give that total followed by
     * (34%).
     */
    public static String appendPercent(int percentValue, String formattedValue) {
        Locale locale = Locale.US;
        return formattedValue + " (" + percentValue + "%)";
    }
}
