// Stand-in for Google Mobile Ads' AdRequest, written for this project. No ad service here: loads never fill.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
