// Stand-in for Google Mobile Ads' RewardItem, written for this project. No ad service here: loads never fill.
package com.google.android.gms.ads.reward;

/** The reward a watched video grants; none is ever granted here. */
public interface RewardItem {
}
