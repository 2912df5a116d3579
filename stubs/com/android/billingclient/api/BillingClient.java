package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Play Billing: no purchase completes; only tests fill owned. */
public class BillingClient {

    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponse {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }

    public static final List<Purchase> owned = new ArrayList<>();

    private PurchasesUpdatedListener listener;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {

        private final BillingClient client = new BillingClient();

        public Builder setListener(PurchasesUpdatedListener listener) {
            client.listener = listener;
            return this;
        }

        public BillingClient build() {
            return client;
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Reports OK at once; the real connection is asynchronous.
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Always fails, where real Play Billing shows a purchase screen.
        listener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        boolean held = owned.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
        // Synchronous over static owned, unlike real Play Billing.
        consumeListener.onConsumeResponse(held ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED, purchaseToken);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }
}
