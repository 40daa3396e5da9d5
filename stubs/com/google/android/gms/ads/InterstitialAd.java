// Stand-in for Google Mobile Ads' InterstitialAd, written for this project. No ad service here: loads never fill.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that is never loaded, so show() has nothing to show. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
        // No ad service: the request is taken and nothing comes back.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
