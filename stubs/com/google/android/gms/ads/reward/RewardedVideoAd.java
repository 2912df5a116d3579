package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for Google Mobile Ads: every load succeeds; a run can set the reward. */
public class RewardedVideoAd {

    public static int rewardAmount = 10;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i("GoogleAds", "load rewarded video");
        loaded = true;
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Runs the whole open-to-close sequence synchronously with the static reward; real ads play a
     * video first.
     */
    public void show() {
        Log.i("GoogleAds", "show rewarded video");
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(() -> rewardAmount);
        listener.onRewardedVideoAdClosed();
    }

    public void pause() {
        Log.i("GoogleAds", "pause rewarded video");
    }

    public void resume() {
        Log.i("GoogleAds", "resume rewarded video");
    }

    public void destroy(Context context) {
        Log.i("GoogleAds", "destroy rewarded video");
    }
}
