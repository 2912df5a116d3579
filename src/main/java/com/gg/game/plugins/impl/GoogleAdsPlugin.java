/*
 * Wires banner, interstitial and rewarded video ads into a Cocos2dx activity. initActivity keeps
 * the activity and schedules setupAds. setupAds adds a full-size vertical layout holding a banner,
 * creates the interstitial and rewarded ad objects, and starts loading all three with one shared
 * AdRequest. The listeners reload after a failure with a non-zero code, and the interstitial and
 * rewarded ads also reload when closed, so a fresh ad is normally pending. showAds and
 * showRewardAds post to the UI thread and show an ad only once it has loaded; a reward is reported
 * to the game script through ThirdSDKUtils.gLThreadCallBack.
 */
package com.gg.game.plugins.impl;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gg.game.ThirdSDKUtils;
import com.gg.game.plugins.AbstractActivityPlugin;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("NewApi")
public class GoogleAdsPlugin extends AbstractActivityPlugin{

    /**
     * Must be set by initActivity before showAds or showRewardAds, because both call runOnUiThread
     * on it.
     */
    private Cocos2dxActivity activity;

    /**
     * These ad objects stay null until setupAds runs, which is why the lifecycle methods
     * null-check them.
     */
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    private RewardedVideoAd mRewardedVideoAd;


    @Override
    public void initActivity(final Cocos2dxActivity activity) {
        this.activity = activity;
        // new Handler() binds to the calling thread's Looper, so initActivity must be called on a
        // thread that has one.
        // Ads are set up 3000 ms later. Until then the ad fields are null, the show methods fail
        // inside their catch, and the lifecycle methods skip them.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setupAds();
            }
        }, 3000);
    }

    private void setupAds(){
        MobileAds.initialize(activity, "YOUR_ADMOB_APP_ID");
        // The banner sits in its own vertical LinearLayout, added over the existing content and
        // filling the screen, so it is placed at the top.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        activity.addContentView(layout, new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT));
        adView = new AdView(activity);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        layout.addView(adView);
        // This one request is built once and reused by every initial load and every reload below.
        final AdRequest request = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {

            // These banner overrides only defer to AdListener's default behaviour.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Retries straight away for any non-zero error code, with no delay between
                // attempts; a code of 0 triggers no retry.
                if (errorCode != 0)
                    adView.loadAd(request);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        adView.loadAd(request);

        //interstitial
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (errorCode != 0)
                    mInterstitialAd.loadAd(request);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Loading again on close gives the next showAds call a new ad to find loaded.
                mInterstitialAd.loadAd(request);
            }

        });
        mInterstitialAd.loadAd(request);

        // Reward ads

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // For example, an amount of 50 produces the script rewardAdsCallback(true,50);
                // which then runs on the GL thread.
                Toast.makeText(activity, "onRewarded! chip : " + rewardItem.getAmount(), Toast.LENGTH_SHORT).show();
                ThirdSDKUtils.gLThreadCallBack("rewardAdsCallback(true,"+rewardItem.getAmount()+");");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Toast.makeText(activity, "onRewardedVideoAdLeftApplication", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Toast.makeText(activity, "onRewardedVideoAdClosed", Toast.LENGTH_SHORT).show();
                // Reloads with the same unit id and request after each close, so another video is
                // pending for the next showRewardAds.
                mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", request);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                if (errorCode != 0)
                    mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", request);
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Toast.makeText(activity, "onRewardedVideoAdLoaded", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Toast.makeText(activity, "onRewardedVideoAdOpened", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoStarted() {
                Toast.makeText(activity, "onRewardedVideoStarted", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoCompleted() {
                Toast.makeText(activity, "onRewardedVideoCompleted", Toast.LENGTH_SHORT).show();
            }
        });
        // Initial load of the rewarded video. Later loads happen only in the close and failure
        // callbacks above.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", request);

    }

    public void showAds() {
        // The show call is made on the UI thread. If nothing has loaded yet, the request is simply
        // ignored.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                } catch (Exception e) {
                }
            }
        });
    }

    public void showRewardAds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When the video is not ready, the player only sees a short toast. No load
                    // starts here; the listener's reloads are relied on instead.
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    } else {
                        Toast.makeText(activity, "Loading ...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Pauses the banner and the rewarded ad before the base class pause; onResume does the
        // reverse, calling super first.
        if (adView != null) {
            adView.pause();
        }

        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }

        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner and the rewarded ad, which needs the activity passed in, before the
        // base class cleanup runs.
        if (adView != null) {
            adView.destroy();
        }

        if(mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this.activity);
        }

        super.onDestroy();
    }
}
