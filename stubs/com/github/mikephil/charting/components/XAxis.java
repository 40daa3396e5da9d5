// Stand-in for MPAndroidChart's XAxis, written for this project.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Where the x labels go. */
    public enum XAxisPosition {TOP, BOTTOM, BOTH_SIDED}

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
