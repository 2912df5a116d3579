package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/** Stand-in for Google Mobile Ads: every load succeeds. */
public class AdView extends View {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Succeeds synchronously; a real AdView loads over the network and can fail.
     */
    public void loadAd(AdRequest request) {
        Log.i("GoogleAds", "load banner");
        listener.onAdLoaded();
    }

    public void pause() {
        Log.i("GoogleAds", "pause banner");
    }

    public void resume() {
        Log.i("GoogleAds", "resume banner");
    }

    public void destroy() {
        Log.i("GoogleAds", "destroy banner");
    }
}
