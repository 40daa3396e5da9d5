// Stand-in for CircleProgress's DonutProgress, written for this project.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: the unfinished colour all round, the finished colour over progress/max of it from the
 * top, clockwise, and the progress as "N%" in the middle when the text is shown.
 */
public class DonutProgress extends View {
    private float progress;
    private int max = 100;
    private int finishedColor = 0xFF42A5F5, unfinishedColor = 0xFFCCCCCC, textColor = 0xFF42A5F5;
    private float finishedWidth, unfinishedWidth;
    private boolean showText = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Donut XML attributes such as donut_progress or donut_finished_color are never read, unlike
     * the library, which reads them from attrs. Only the defaults here and the setters take
     * effect.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        finishedWidth = unfinishedWidth = 10 * dp;
        paint.setTextSize(18 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedColor = color;
        invalidate();
    }

    public void setFinishedStrokeWidth(float width) {
        finishedWidth = width;
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float width) {
        unfinishedWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.max(finishedWidth, unfinishedWidth) / 2;
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unfinishedColor);
        paint.setStrokeWidth(unfinishedWidth);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(finishedColor);
        paint.setStrokeWidth(finishedWidth);
        canvas.drawArc(oval, -90, 360 * Math.min(progress, max) / max, false, paint);
        if (showText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
            canvas.drawText((int) progress + "%", getWidth() / 2f, y, paint);
        }
    }
}
