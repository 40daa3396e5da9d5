// Stand-in for MPAndroidChart's ValueFormatter, written for this project.
package com.github.mikephil.charting.formatter;

/** Turns an axis value into its label. */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
