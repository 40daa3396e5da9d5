// Stand-in for MPAndroidChart's YAxis, written for this project.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Which y axis a data set is scaled against. */
    public enum AxisDependency {LEFT}
}
