// Stand-in for MPAndroidChart's CombinedData, written for this project.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

/** Line data and bar data drawn on one chart; its data sets are those of both. */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;
    private Typeface valueTypeface;

    public void setData(LineData lineData) {
        this.lineData = lineData;
        collect();
    }

    public void setData(BarData barData) {
        this.barData = barData;
        collect();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    private void collect() {
        dataSets.clear();
        if (lineData != null)
            dataSets.addAll(lineData.getDataSets());
        if (barData != null)
            dataSets.addAll(barData.getDataSets());
    }

    public void setValueTypeface(Typeface valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
