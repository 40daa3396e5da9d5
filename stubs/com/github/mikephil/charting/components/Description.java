// Stand-in for MPAndroidChart's Description, written for this project.
package com.github.mikephil.charting.components;

/** The chart's description text; the stand-in chart does not draw it (this app leaves it empty), so it is not kept. */
public class Description extends ComponentBase {
    public void setText(String text) {
    }
}
