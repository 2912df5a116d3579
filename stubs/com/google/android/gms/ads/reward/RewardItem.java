package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads. */
public interface RewardItem {

    int getAmount();
}
