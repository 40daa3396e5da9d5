// Stand-in for Google Mobile Ads' RewardedVideoAdListener, written for this project. No ad service here: loads never fill.
package com.google.android.gms.ads.reward;

/** Rewarded video events; the stand-in fires only onRewardedVideoAdFailedToLoad, after each load. */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();
}
