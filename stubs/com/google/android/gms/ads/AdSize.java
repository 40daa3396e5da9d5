// Stand-in for Google Mobile Ads' AdSize, written for this project. No ad service here: loads never fill.
package com.google.android.gms.ads;

/** Banner sizes; no banner ever shows, so they hold no dimensions. */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
