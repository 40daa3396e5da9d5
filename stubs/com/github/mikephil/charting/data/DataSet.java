// Stand-in for MPAndroidChart's DataSet, written for this project.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/** Entries with a label and how they are drawn; text sizes are in dp. */
public class DataSet<T extends Entry> {
    private final List<T> entries;
    private int color = Color.rgb(140, 234, 255), valueTextColor = Color.BLACK;
    private float valueTextSize = 9;
    private boolean drawValues = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** The stand-in chart scales every set on the left axis. */
    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
    }
}
