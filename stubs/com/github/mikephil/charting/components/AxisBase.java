// Stand-in for MPAndroidChart's AxisBase, written for this project.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Axis settings shared by XAxis and YAxis. An unset minimum or maximum is NaN: fit the data. */
public class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private float min = Float.NaN, max = Float.NaN, granularity = 1;
    private ValueFormatter formatter;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setAxisMinimum(float min) {
        this.min = min;
    }

    public float getAxisMinimum() {
        return min;
    }

    public void setAxisMaximum(float max) {
        this.max = max;
    }

    public float getAxisMaximum() {
        return max;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return formatter;
    }
}
