// Stand-in for MPAndroidChart's LineDataSet, written for this project.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** A line through its entries, with a circle on each point when the radius is above 0 (dp). */
public class LineDataSet extends DataSet<Entry> {
    /** How points are joined: LINEAR draws straight segments. */
    public enum Mode {LINEAR}

    private float lineWidth = 1, circleRadius = 4;
    private int circleColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /** The stand-in chart draws lines unfilled, so the fill colour is not kept. */
    public void setFillColor(int fillColor) {
    }

    /** LINEAR is the only mode. */
    public void setMode(Mode mode) {
    }
}
