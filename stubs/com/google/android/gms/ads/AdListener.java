// Stand-in for Google Mobile Ads' AdListener, written for this project. No ad service here: loads never fill.
package com.google.android.gms.ads;

/** Ad events; the stand-in never fires any of them. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
