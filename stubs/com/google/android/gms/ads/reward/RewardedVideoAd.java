// Stand-in for Google Mobile Ads' RewardedVideoAd, written for this project. No ad service here: loads never fill.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** A rewarded video that is never loaded, so show() has nothing to show. */
public class RewardedVideoAd {
    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // No ad service: the request is taken and nothing comes back.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
