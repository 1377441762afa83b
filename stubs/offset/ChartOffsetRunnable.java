/*
 * Stand-in: MPAndroidChart's view-port offset runnable (the one setViewPortOffsets posts; the
 * library is not served) under the name offset.ChartOffsetRunnable, for the small LineChart
 * stand-in: once the chart is laid out, its plot area is moved by the offset at the top and the
 * bottom (a negative offset lets the lines reach past the chart's edges), through the padding the
 * stand-in draws within.
 */
package offset;

import com.github.mikephil.charting.charts.LineChart;

public final class ChartOffsetRunnable implements Runnable {
    private final LineChart chart;
    private final float offset;

    public ChartOffsetRunnable(LineChart chart, float offset) {
        this.chart = chart;
        this.offset = offset;
    }

    @Override
    public void run() {
        int px = Math.round(offset);
        chart.setPadding(chart.getPaddingLeft(), px, chart.getPaddingRight(), px);
        chart.invalidate();
    }
}
