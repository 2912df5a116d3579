package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for Google Mobile Ads: every load succeeds. */
public final class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("GoogleAds", "load interstitial");
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Opens and closes at once; a real interstitial stays until dismissed.
     */
    public void show() {
        Log.i("GoogleAds", "show interstitial");
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
