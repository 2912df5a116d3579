/*
 * Connects Google Play in-app purchases to the game script. initActivity builds a billing client
 * with this object as the purchase listener and starts the connection. buy, consumePurchase and
 * getPurchases then use that client, and each result reaches the script as a payCallback,
 * consumeCallback or purchasesCallback call run on the GL thread. The connection callbacks are
 * empty, so buy does not wait for setup.
 */
package com.gg.game.plugins.impl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.gg.game.ThirdSDKUtils;
import com.gg.game.plugins.AbstractActivityPlugin;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class GooglePayPlugin extends AbstractActivityPlugin implements BillingClientStateListener, PurchasesUpdatedListener {

    private Cocos2dxActivity activity;
    private BillingClient billingClient;

    @Override
    public void initActivity(Cocos2dxActivity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public void buy(String productId) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(productId).setType(BillingClient.SkuType.INAPP).build());
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A failed code or a null list gives one payCallback(false,code), such as
        // payCallback(false,3); otherwise each purchase sends its own payCallback(true,sku,token).
        if (responseCode != BillingResponse.OK || purchases == null) {
            ThirdSDKUtils.gLThreadCallBack("payCallback(false," + responseCode + ");");
            return;
        }
        for (Purchase p : purchases)
            ThirdSDKUtils.gLThreadCallBack("payCallback(true," + JSONObject.quote(p.getSku()) + "," + JSONObject.quote(p.getPurchaseToken()) + ");");
    }

    public void consumePurchase(String purchaseToken) {
        // Success means the code is OK, and nothing else; the token and raw code are passed back,
        // as in consumeCallback(false,"x",8).
        billingClient.consumeAsync(purchaseToken, (responseCode, token) -> ThirdSDKUtils.gLThreadCallBack(
                "consumeCallback(" + (responseCode == BillingResponse.OK) + "," + JSONObject.quote(token) + "," + responseCode + ");"));
    }

    public void getPurchases() {
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        StringBuilder json = new StringBuilder();
        for (Purchase p : result.getPurchasesList())
            json.append(json.length() == 0 ? "" : ",").append(p.getOriginalJson());
        // The raw purchase JSON strings are joined by commas into an array, so no purchases give
        // purchasesCallback(true,[]). The first argument is always true.
        ThirdSDKUtils.gLThreadCallBack("purchasesCallback(true,[" + json + "]);");
    }
}
