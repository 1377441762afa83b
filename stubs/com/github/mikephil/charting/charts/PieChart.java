/*
 * Stand-in: MPAndroidChart's PieChart (not served). Draws the first data set's values as slices in
 * its colours, starting at the rotation angle and going clockwise, with the hole in its colour.
 * K holds each slice's end angle (relative to the rotation), h is a point's distance from the
 * centre and i the angle of a point, clockwise from the right as the library measures it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<ChartData> {
    public float[] K = new float[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rotationAngle = 270f;
    private boolean usePercentValues;
    private boolean highlightPerTap = true;
    private boolean drawCenterText = true;
    private boolean rotationEnabled = true;
    private boolean drawHole = true;
    private int holeColor = 0xFFFFFFFF;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        float a = angle % 360f;
        this.rotationAngle = a < 0 ? a + 360f : a;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public float getRadius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    /** Distance of the point from the centre. */
    public float h(float x, float y) {
        float dx = x - centerX();
        float dy = y - centerY();
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Angle of the point around the centre in degrees, clockwise from the right (0..360). */
    public float i(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
        return (float) (angle < 0 ? angle + 360 : angle);
    }

    private float[] values() {
        if (data == null || data.i.isEmpty()) {
            return new float[0];
        }
        PieDataSet set = (PieDataSet) data.i.get(0);
        float[] values = new float[set.k.size()];
        for (int n = 0; n < values.length; n++) {
            values[n] = Math.max(0f, set.d(n).b);
        }
        return values;
    }

    @Override
    protected void onDataChanged() {
        float[] values = values();
        float sum = 0f;
        for (float v : values) {
            sum += v;
        }
        K = new float[values.length];
        float end = 0f;
        for (int n = 0; n < values.length; n++) {
            end += sum > 0 ? values[n] / sum * 360f : 0f;
            K[n] = end;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.i.isEmpty()) {
            return;
        }
        PieDataSet set = (PieDataSet) data.i.get(0);
        float radius = getRadius();
        float cx = centerX();
        float cy = centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float start = 0f;
        for (int n = 0; n < K.length; n++) {
            float sweep = K[n] - start;
            if (sweep > 0f) {
                paint.setColor(set.color(n));
                canvas.drawArc(oval, rotationAngle + start, sweep, true, paint);
            }
            start = K[n];
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
    }
}
