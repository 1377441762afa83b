/*
 * Stand-in: MPAndroidChart's LineChart (not served). Draws each data set as a line in its first
 * colour and line width, over the data's x range and from the lower of 0 and the data's minimum
 * to its maximum. h0 is the chart's keep-position flag, which the app sets.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.ChartData;

public class LineChart extends Chart<ChartData> {
    public boolean h0;
    private final ComponentBase xAxis = new ComponentBase();
    private final ComponentBase axisLeft = new ComponentBase();
    private final ComponentBase axisRight = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean drawMarkers;
    private boolean autoScaleMinMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getXAxis() {
        return xAxis;
    }

    public ComponentBase getAxisLeft() {
        return axisLeft;
    }

    public ComponentBase getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMax = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.i.isEmpty() || data.c < data.d) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float yMin = Math.min(0f, data.b);
        float yRange = data.a - yMin;
        float xRange = data.c - data.d;
        if (!(yRange > 0f) || Float.isInfinite(yRange)) {
            yRange = 1f;
        }
        if (!(xRange > 0f)) {
            xRange = 1f;
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Object o : data.i) {
            c1.f_2 set = (c1.f_2) o;
            Path path = new Path();
            boolean first = true;
            for (Object e : set.k) {
                c1.d_2 entry = (c1.d_2) e;
                if (Float.isNaN(entry.b) || Float.isInfinite(entry.b)) {
                    continue;
                }
                float px = getPaddingLeft() + (entry.a - data.d) / xRange * width;
                float py = getPaddingTop() + height - (entry.b - yMin) / yRange * height;
                if (first) {
                    path.moveTo(px, py);
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setColor(set.color(0));
            paint.setStrokeWidth(set.t);
            canvas.drawPath(path, paint);
        }
    }
}
