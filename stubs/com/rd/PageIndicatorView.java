// Stand-in for PageIndicatorView's PageIndicatorView, written for this project.
package com.rd;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.type.AnimationType;

/**
 * A row of dots, one per page, with the selected page marked in full white. The count comes from
 * the layout attribute app:piv_count (when the resources declare that attr). With
 * THIN_WORM the mark slides, stretched and thin, to the new page.
 */
public class PageIndicatorView extends View {
    private int count, selection;
    private float position;
    private AnimationType animationType = AnimationType.NONE;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        // When the app's resources lack piv_count, the lookup gives 0 and count stays 0, so
        // onMeasure asks only for padding width and onDraw draws no dots; the library declares
        // piv_count itself and always reads it from the layout.
        int id = getResources().getIdentifier("piv_count", "attr", context.getPackageName());
        if (attrs != null && id != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            count = a.getInt(0, 0);
            a.recycle();
        }
    }

    public void setSelection(int selection) {
        if (count > 0)
            selection = Math.max(0, Math.min(selection, count - 1));
        this.selection = selection;
        if (animationType == AnimationType.NONE) {
            position = selection;
            invalidate();
            return;
        }
        ValueAnimator anim = ValueAnimator.ofFloat(position, selection).setDuration(350);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                position = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        anim.start();
    }

    public int getSelection() {
        return selection;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 4;
        float x0 = (getWidth() - count * step) / 2 + step / 2;
        float cy = getHeight() / 2f;
        paint.setColor(0x80FFFFFF);
        for (int i = 0; i < count; i++)
            canvas.drawCircle(x0 + i * step, cy, radius, paint);
        if (count == 0)
            return;
        paint.setColor(Color.WHITE);
        float x = x0 + position * step;
        if (animationType == AnimationType.NONE) {
            canvas.drawCircle(x, cy, radius, paint);
        } else {
            // The mark stretches from where it is to the selected page's dot.
            float target = x0 + selection * step;
            float left = Math.min(x, target), right = Math.max(x, target);
            float r = radius / 2;
            canvas.drawRoundRect(new RectF(left - radius, cy - r, right + radius, cy + r), r, r, paint);
        }
    }
}
