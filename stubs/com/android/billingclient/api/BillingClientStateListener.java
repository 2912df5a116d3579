package com.android.billingclient.api;

/** Stand-in for Google Play Billing. */
public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);
    void onBillingServiceDisconnected();
}
