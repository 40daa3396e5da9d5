package com.dorlalix.BigButt_dorlalix.modle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The weight ruler: once it stops, it settles on the nearest whole-kilogram mark, 7 dp a
 * kilogram as Activity_GetHeight_Weight reads it.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    private int lastX;

    /**
     * Still moving: look again later. Stopped: settle.
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            if (lastX != getScrollX()) {
                startScrollerTask();
            } else {
                float kg = 7 * getResources().getDisplayMetrics().density;
                smoothScrollTo(Math.round(Math.round(lastX / kg) * kg), 0);
            }
        }
    };

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called when the finger lifts; checks every 100 ms until the ruler stops.
     */
    public void startScrollerTask() {
        lastX = getScrollX();
        postDelayed(scrollerTask, 100);
    }
}
