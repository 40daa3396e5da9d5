// Stand-in for MPAndroidChart's Legend, written for this project.
package com.github.mikephil.charting.components;

/** The stand-in chart draws no legend (this app turns it off), so its layout settings are not kept. */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment {BOTTOM}

    public enum LegendHorizontalAlignment {CENTER}

    public enum LegendOrientation {HORIZONTAL}

    public void setWordWrapEnabled(boolean wordWrap) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment vertical) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontal) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
