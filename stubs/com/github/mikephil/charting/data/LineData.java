// Stand-in for MPAndroidChart's LineData, written for this project.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
}
