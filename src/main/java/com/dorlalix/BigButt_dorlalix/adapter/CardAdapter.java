/*
 * Contract for card pagers: it exposes the card count, the view at a position and a base
 * elevation.
 */
package com.dorlalix.BigButt_dorlalix.adapter;

import android.view.View;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    int getCount();

    View getViewAt(int position);

}
