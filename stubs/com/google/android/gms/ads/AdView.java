// Stand-in for Google Mobile Ads' AdView, written for this project. No ad service here: loads never fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view that takes its settings and requests but never gets an ad to show. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
        // No ad service: the request is taken and nothing comes back.
    }
}
