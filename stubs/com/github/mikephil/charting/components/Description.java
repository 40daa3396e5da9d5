// Stand-in for MPAndroidChart's Description, written for this project.
package com.github.mikephil.charting.components;

/** The chart's description text; the stand-in chart does not draw it (this app leaves it empty). */
public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
