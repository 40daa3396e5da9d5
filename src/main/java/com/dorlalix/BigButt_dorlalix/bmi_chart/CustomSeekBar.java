/*
 * Draws a seek bar whose track is split into coloured segments whose widths are proportional to
 * caller-supplied weights, with the normal thumb painted on top. Segments are supplied as
 * ProgressItem objects through initData or add, and adjustRanges then assigns each one its weight,
 * stores their sum and requests a redraw. onDraw lays the segments left to right inside the thumb
 * offset, scaling each weight against that sum. The list must exist and adjustRanges must have run
 * before the view is drawn.
 */
package com.dorlalix.BigButt_dorlalix.bmi_chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import java.util.ArrayList;

public class CustomSeekBar extends AppCompatSeekBar {
    /**
     * Segments in left-to-right draw order; must be set through initData or add before
     * adjustRanges or the first draw, since both read it directly.
     */
    private ArrayList<ProgressItem> mProgressItemsList;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Keeps the caller's list reference, so later add calls append to that same list.
     */
    public void initData(ArrayList<ProgressItem> progressItemsList) {
        this.mProgressItemsList = progressItemsList;
    }

    public void add(int color) {
        if (mProgressItemsList == null) {
            mProgressItemsList = new ArrayList<>();
        }
        ProgressItem progressItem = new ProgressItem();
        progressItem.color = color;
        mProgressItemsList.add(progressItem);
    }

    /**
     * Sum of the weights passed to the last adjustRanges call; onDraw divides each weight by it,
     * so it must be positive before drawing.
     */
    private int maxLength;

    /**
     * ranges needs at least one entry per segment, matched by index; for example {25, 25, 50}
     * gives two quarter-width segments and one half-width segment.
     */
    public void adjustRanges(int[] ranges) {
        maxLength = 0;
        for (int i = 0; i < mProgressItemsList.size(); i++) {
            ProgressItem progressItem = mProgressItemsList.get(i);
            progressItem.progressItemPercentage = ranges[i];
            maxLength += ranges[i];
        }
        this.invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mProgressItemsList.size() > 0) {
            // Segments are inset by the thumb offset at both ends so they line up with the span
            // the thumb travels.
            int thumbOffset = getThumbOffset();
            int startLocation = thumbOffset;
            int barWidth = getWidth() - 2 * thumbOffset;
            int height = getHeight();

            for (int i = 0; i < mProgressItemsList.size(); i++) {
                ProgressItem progressItem = mProgressItemsList.get(i);

                Paint progressPaint = new Paint();
                progressPaint.setColor(progressItem.color);

                // The maths is done in float and then truncated. With a thumb offset of 10 and a
                // width of 520, barWidth is 500, so weight 25 of total 100 gives 125 px.
                int right = startLocation + (int) (progressItem.progressItemPercentage * barWidth / maxLength);
                // The last segment is stretched to the right inset edge so pixels lost to
                // truncation in earlier segments leave no gap.
                if (i == mProgressItemsList.size() - 1 && right != barWidth) {
                    right = barWidth + thumbOffset;
                }

                Rect progressRect = new Rect();
                // The rectangle is also inset by half the thumb offset at top and bottom, leaving
                // the segments thinner than the view.
                progressRect.set(startLocation, thumbOffset / 2, right, height - thumbOffset / 2);
                canvas.drawRect(progressRect, progressPaint);

                startLocation = right;

            }
            // Called after the segments so the thumb is painted over them; with an empty list
            // nothing is drawn, not even the thumb.
            super.onDraw(canvas);
        }
    }
}
