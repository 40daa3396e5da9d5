// Stand-in for BottomBar's BottomBar, written for this project.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A horizontal bar whose child views are the tabs. Tapping a child selects it; the selected tab
 * is marked selected and fully opaque, the others half transparent. The listener hears the id of
 * each newly selected tab, and the current tab's id at once when it is set.
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {
    private int current;
    private OnTabSelectListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(this);
        mark();
    }

    @Override
    public void onClick(View tab) {
        selectTabAtPosition(indexOfChild(tab));
    }

    public void setDefaultTabPosition(int position) {
        current = position;
        mark();
    }

    public void selectTabAtPosition(int position) {
        selectTabAtPosition(position, false);
    }

    public void selectTabAtPosition(int position, boolean animate) {
        if (position < 0 || position >= getChildCount() || position == current)
            return;
        current = position;
        mark();
        if (listener != null)
            listener.onTabSelected(getChildAt(position).getId());
    }

    public int getCurrentTabPosition() {
        return current;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && current < getChildCount())
            listener.onTabSelected(getChildAt(current).getId());
    }

    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == current);
            getChildAt(i).setAlpha(i == current ? 1f : 0.5f);
        }
    }
}
