/*
 * Robolectric tests that start AppActivity and check ThirdSDKUtils end to end. They read ad
 * activity from the GoogleAds log tag and script callbacks from the evalString tag. start() runs
 * the main looper for three seconds so that startup work posted there finishes. waitFor polls a
 * condition up to 50 times at 100 ms and then asserts it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.android.billingclient.api.*;
import com.gg.game.ThirdSDKUtils;
import com.gg.game.plugins.PluginsManager;
import com.gg.game.plugins.impl.DeviceInfoPlugin;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import java.nio.file.*;
import java.util.concurrent.*;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Raw purchase JSON whose productId gem and purchaseToken t1 feed getSku, getPurchaseToken and
     * the consume test.
     */
    private static final String GEM = "{\"productId\":\"gem\",\"purchaseToken\":\"t1\"}";
    private final Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.gg.game");
    private ActivityController<AppActivity> game;

    @Before
    public void start() {
        game = Robolectric.buildActivity(AppActivity.class, launch).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 50 && !done.call(); i++) Thread.sleep(100);
        assertTrue(done.call());
    }

    @Test
    public void startRegistersPluginsAndShowsBanner() {
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(PluginsManager.getInstance().getPlugin(DeviceInfoPlugin.class));
        // The content root must hold a vertical LinearLayout whose first child is the banner
        // AdView.
        LinearLayout layout = (LinearLayout) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
        assertTrue(layout.getChildAt(0) instanceof AdView);
        // Startup must load the interstitial and then the rewarded video.
        assertTrue(logs("GoogleAds").endsWith("load interstitial\nload rewarded video"));
    }

    @Test
    public void showAdsShowsInterstitialThenReloadsIt() {
        ThirdSDKUtils.showAds();
        // The shown interstitial must be followed by a fresh load.
        assertTrue(logs("GoogleAds").endsWith("show interstitial\nload interstitial"));
    }

    @Test
    public void showRewardAdsRewardsScriptEachTime() {
        // The static amount replaces the default 10, so both callbacks must carry 7.
        RewardedVideoAd.rewardAmount = 7;
        ThirdSDKUtils.showRewardAds();
        ThirdSDKUtils.showRewardAds();
        assertEquals("rewardAdsCallback(true,7);\nrewardAdsCallback(true,7);", logs("evalString"));
    }

    @Test
    public void lifecyclePausesResumesAndDestroysAds() {
        game.pause().resume().destroy();
        // Each lifecycle step must reach the banner before the rewarded video.
        assertTrue(logs("GoogleAds").endsWith("pause banner\npause rewarded video\nresume banner\nresume rewarded video\ndestroy banner\ndestroy rewarded video"));
    }

    @Test
    public void gLThreadCallBackEvaluatesScript() {
        ThirdSDKUtils.gLThreadCallBack("f();");
        assertEquals("f();", logs("evalString"));
    }

    @Test
    public void chmod777OpensFolderAndFiles() throws Exception {
        Path file = Files.createFile(Files.createTempDirectory("game").resolve("f"));
        assertTrue(ThirdSDKUtils.chmod777(file.getParent().toString()));
        // Nine POSIX permissions means read, write and execute for owner, group and others;
        // waitFor allows the change to land later.
        waitFor(() -> Files.getPosixFilePermissions(file).size() == 9);
    }

    @Test
    public void clearnDirRemovesFolder() throws Exception {
        Path file = Files.createFile(Files.createTempDirectory("game").resolve("f"));
        ThirdSDKUtils.clearnDir(file.getParent().toString());
        waitFor(() -> !Files.exists(file.getParent()));
    }

    @Test
    public void payTellsScriptPurchaseFailed() {
        ThirdSDKUtils.pay("gem");
        // BillingClient.launchBillingFlow always answers BILLING_UNAVAILABLE, which is 3, so pay
        // must report that code.
        assertEquals("payCallback(false,3);", logs("evalString"));
    }

    @Test
    public void consumePurchaseConsumesOnlyOwned() throws Exception {
        BillingClient.owned.add(new Purchase(GEM, ""));
        ThirdSDKUtils.consumePurchase("x");
        ThirdSDKUtils.consumePurchase("t1");
        // Only the owned token t1 is consumed; x gets ITEM_NOT_OWNED, which is 8, and owned ends
        // empty for later tests.
        assertEquals("consumeCallback(false,\"x\",8);\nconsumeCallback(true,\"t1\",0);", logs("evalString"));
        assertTrue(BillingClient.owned.isEmpty());
    }

    @Test
    public void getPurchasesListsOwned() throws Exception {
        ThirdSDKUtils.getPurchases();
        BillingClient.owned.add(new Purchase(GEM, ""));
        ThirdSDKUtils.getPurchases();
        // owned is static, so it is cleared to keep later tests unaffected.
        BillingClient.owned.clear();
        assertEquals("purchasesCallback(true,[]);\npurchasesCallback(true,[" + GEM + "]);", logs("evalString"));
    }

    @Test
    public void loginTellsScriptFalse() {
        ThirdSDKUtils.login();
        // LoginManager always reports an error, so login must answer false.
        assertEquals("loginCallback(false);", logs("evalString"));
    }
}
