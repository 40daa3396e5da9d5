// Stand-in for CircleProgress's ArcProgress, written for this project.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc of 288 degrees, gap at the bottom: the unfinished colour along all of it, the
 * finished colour over progress/max of it from the left end, and the progress plus suffix in the
 * middle (nothing when the text size is 0).
 */
public class ArcProgress extends View {
    private static final float ARC = 288;
    private int progress, max = 100;
    private int finishedColor = 0xFFFFFFFF, unfinishedColor = 0x55FFFFFF, textColor = 0xFFFFFFFF;
    private float textSize;
    private String suffix = "%";
    private final float strokeWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only the attrs are passed on to View. Arc XML attributes such as arc_progress or
     * arc_finished_color are never read, unlike the library, which takes them from attrs. Layout
     * values therefore come only from the defaults and the setters.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        strokeWidth = 4 * dp;
        textSize = 40 * dp;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSuffixText(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        finishedColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = strokeWidth / 2;
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        float start = 270 - ARC / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(unfinishedColor);
        canvas.drawArc(oval, start, ARC, false, paint);
        paint.setColor(finishedColor);
        canvas.drawArc(oval, start, ARC * Math.min(progress, max) / max, false, paint);
        if (textSize > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
            canvas.drawText(progress + suffix, getWidth() / 2f, y, paint);
        }
    }
}
