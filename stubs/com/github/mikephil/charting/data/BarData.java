// Stand-in for MPAndroidChart's BarData, written for this project.
package com.github.mikephil.charting.data;

/** Bar data sets; the bar width is in x-axis units. */
public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
