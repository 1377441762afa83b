/*
 * Stand-in: the base of MPAndroidChart's charts (not served): a view that holds its data and the
 * settings the app makes, and draws the data in the subclasses.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData> extends View {
    protected T data;
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final Object animator = new Object();
    protected boolean touchEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        if (data != null) {
            data.a();
        }
        onDataChanged();
        invalidate();
    }

    protected void onDataChanged() {
    }

    public T getData() {
        return data;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public Object getAnimator() {
        return animator;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
