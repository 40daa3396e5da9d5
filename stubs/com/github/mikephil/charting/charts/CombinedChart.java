// Stand-in for MPAndroidChart's CombinedChart, written for this project.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Draws bar and line data in the given order, x labels from the x axis' formatter at each
 * granularity step, and the values above the points. The x range is the axis minimum/maximum
 * (or the data's, half a step wider); zoom() narrows it and a drag then pans it. All sets share
 * the left axis' y range: its minimum (or 0 and below) to its maximum (or 10% over the data).
 * There is no right axis, highlighting, pinch or double-tap zoom, grid background, bar shadow,
 * legend or description, so those settings do nothing.
 */
public class CombinedChart extends View {
    /**
     * Only BAR and LINE exist here, whereas MPAndroidChart's DrawOrder also has BUBBLE, CANDLE and
     * SCATTER.
     */
    public enum DrawOrder {BAR, LINE}

    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private CombinedData data;
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    private float zoomX = 1, offset, lastTouchX;
    // mapping from values to pixels, set at each draw
    private float left, top, bottom, start, xScale, yMin, yMax;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    /**
     * There is only a Context constructor. MPAndroidChart's CombinedChart also has AttributeSet
     * constructors, so this stub can't be inflated from XML.
     */
    public CombinedChart(Context context) {
        super(context);
        dp = getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    public CombinedData getData() {
        return data;
    }

    public void setDrawOrder(DrawOrder[] drawOrder) {
        this.drawOrder = drawOrder;
    }

    /**
     * This setter and the four below it have empty bodies. Grid background, bar shadow, full-bar
     * highlight, scaling and double-tap zoom therefore never change here, whereas in
     * MPAndroidChart each of these setters switches its feature.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * Multiplies the x zoom by scaleX, never below the unzoomed view, keeping the left edge. The
     * y axes always fit their data, so scaleY and the pivot are not used.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        zoomX = Math.max(1, zoomX * scaleX);
        invalidate();
    }

    public void fitScreen() {
        zoomX = 1;
        offset = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomX <= 1 || xScale <= 0)
            return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            getParent().requestDisallowInterceptTouchEvent(true);
        else if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
            offset -= (event.getX() - lastTouchX) / xScale;
        lastTouchX = event.getX();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data, or no data sets, nothing at all is drawn. MPAndroidChart instead shows its
        // no-data text when the data is null.
        if (data == null || data.getDataSets().isEmpty())
            return;
        float text = 10 * dp;
        boolean labelsTop = xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM;
        boolean labelsBottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        left = getPaddingLeft() + 8 * dp;
        float right = getWidth() - getPaddingRight() - 8 * dp;
        top = getPaddingTop() + (labelsTop ? 2 * text : text);
        bottom = getHeight() - getPaddingBottom() - (labelsBottom ? 2 * text : text);

        float x0 = Float.isNaN(xAxis.getAxisMinimum()) ? data.getXMin() - 0.5f : xAxis.getAxisMinimum();
        float x1 = Float.isNaN(xAxis.getAxisMaximum()) ? data.getXMax() + 0.5f : xAxis.getAxisMaximum();
        float span = (x1 - x0) / zoomX;
        offset = Math.max(0, Math.min(offset, x1 - x0 - span));
        start = x0 + offset;
        xScale = (right - left) / span;
        float min = 0, max = 0;
        for (DataSet<? extends Entry> set : data.getDataSets())
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? min : axisLeft.getAxisMinimum();
        yMax = Float.isNaN(axisLeft.getAxisMaximum()) ? max * 1.1f : axisLeft.getAxisMaximum();
        if (yMax <= yMin)
            yMax = yMin + 1;

        paint.setStyle(Paint.Style.FILL);
        // x labels and grid lines at each granularity step in view
        paint.setTextSize(text);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(1);
        ValueFormatter formatter = xAxis.getValueFormatter();
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1;
        // A label is drawn at every granularity step in view. MPAndroidChart instead limits the
        // number of labels by the axis label count and uses the granularity only as the smallest
        // interval. For example, x from 0 to 30 with granularity 1 gives 31 labels here.
        for (float v = (float) Math.ceil(start / step) * step; v <= start + span; v += step) {
            float px = px(v);
            paint.setColor(Color.LTGRAY);
            if (xAxis.isDrawGridLinesEnabled())
                canvas.drawLine(px, top, px, bottom, paint);
            paint.setColor(Color.DKGRAY);
            String label = formatter != null ? formatter.getFormattedValue(v) : format(v);
            if (labelsBottom)
                canvas.drawText(label, px, bottom + 1.4f * text, paint);
            if (labelsTop)
                canvas.drawText(label, px, top - 0.6f * text, paint);
        }

        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && data.getBarData() != null)
                for (BarDataSet set : data.getBarData().getDataSets())
                    drawBars(canvas, set, data.getBarData().getBarWidth() / 2);
            if (order == DrawOrder.LINE && data.getLineData() != null)
                for (LineDataSet set : data.getLineData().getDataSets())
                    drawLine(canvas, set);
        }
        canvas.restore();
    }

    private void drawBars(Canvas canvas, BarDataSet set, float half) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getColor());
        for (BarEntry e : set.getEntries())
            canvas.drawRect(px(e.getX() - half), py(e.getY()), px(e.getX() + half), py(Math.max(0, yMin)), paint);
        drawValues(canvas, set);
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        Path path = new Path();
        for (Entry e : set.getEntries()) {
            if (path.isEmpty())
                path.moveTo(px(e.getX()), py(e.getY()));
            else
                path.lineTo(px(e.getX()), py(e.getY()));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * dp);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        if (set.getCircleRadius() > 0) {
            paint.setColor(set.getCircleColor());
            for (Entry e : set.getEntries())
                canvas.drawCircle(px(e.getX()), py(e.getY()), set.getCircleRadius() * dp, paint);
        }
        drawValues(canvas, set);
    }

    private void drawValues(Canvas canvas, DataSet<? extends Entry> set) {
        if (!set.isDrawValuesEnabled())
            return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * dp);
        paint.setColor(set.getValueTextColor());
        paint.setTypeface(data.getValueTypeface());
        for (Entry e : set.getEntries())
            canvas.drawText(format(e.getY()), px(e.getX()), py(e.getY()) - 4 * dp, paint);
        paint.setTypeface(null);
    }

    private float px(float x) {
        return left + (x - start) * xScale;
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private static String format(float v) {
        return v == (int) v ? String.valueOf((int) v) : String.format(Locale.US, "%.1f", v);
    }
}
