// Stand-in for ShapeOfView's DiagonalView, written for this project.
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose bottom edge is cut on a diagonal: it keeps its full height on the left and
 * loses ANGLE degrees' worth of height towards the right. Background and children are clipped.
 */
public class DiagonalView extends FrameLayout {
    private static final double ANGLE = 10;
    private final Path clip = new Path();

    public DiagonalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cut = (float) (w * Math.tan(Math.toRadians(ANGLE)));
        clip.reset();
        clip.moveTo(0, 0);
        clip.lineTo(w, 0);
        clip.lineTo(w, h - cut);
        clip.lineTo(0, h);
        clip.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restore();
    }
}
