// Stand-in for BottomBar's OnTabSelectListener, written for this project.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    /** tabId is the view id of the selected tab. */
    void onTabSelected(int tabId);
}
