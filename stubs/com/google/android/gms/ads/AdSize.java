// Stand-in for Google Mobile Ads' AdSize, written for this project. No ad service here: loads never fill.
package com.google.android.gms.ads;

/** Banner sizes in dp (-1: full width, -2: height set by the screen); no banner ever shows. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public AdSize(int width, int height) {
    }
}
