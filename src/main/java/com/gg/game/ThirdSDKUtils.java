/*
 * Static entry points for native features. init registers four plugins with PluginsManager; the
 * pay, ad and login methods look a plugin up by its class and forward the call to it.
 * gLThreadCallBack carries results the other way by evaluating a script string on the Cocos GL
 * thread. The remaining helpers change permissions on, or delete, file system paths by spawning
 * chmod and rm processes.
 */
package com.gg.game;

import android.util.Log;

import com.gg.game.plugins.PluginsManager;
import com.gg.game.plugins.impl.DeviceInfoPlugin;
import com.gg.game.plugins.impl.FacebookPlugin;
import com.gg.game.plugins.impl.GoogleAdsPlugin;
import com.gg.game.plugins.impl.GooglePayPlugin;

import java.io.IOException;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ThirdSDKUtils {

    /**
     * Every forwarding method below looks its plugin up by class, so this must run before any of
     * them.
     */
    public static void init(){
        PluginsManager.getInstance().addPlugin(new GooglePayPlugin());
        PluginsManager.getInstance().addPlugin(new GoogleAdsPlugin());
        PluginsManager.getInstance().addPlugin(new FacebookPlugin());
        PluginsManager.getInstance().addPlugin(new DeviceInfoPlugin());
    }

    /**
     * Returns true as soon as the process has started, not when chmod succeeds; the exit status is
     * never read.
     */
    public static boolean chmod777(String arg) {
        try {
            Log.i("chmod777", "command = chmod -R 777 " + arg);
            // pass the path as a single argument so it cannot be split into extra options
            Runtime.getRuntime().exec(new String[]{"chmod", "-R", "777", arg});
            return true;
        } catch (Exception e) {
            Log.i("chmod777","chmod fail!!!!");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Errors from either command are only printed; nothing is reported back to the caller.
     */
    public static void clearnDir(String filename){
        Runtime runtime = Runtime.getRuntime();
        try {
            // chmod is waited for, so rm starts on the opened entries; rm itself is not awaited.
            runtime.exec(new String[]{"chmod", "-R", "777", filename}).waitFor();
            runtime.exec(new String[]{"rm", "-r", filename});
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The script runs later on the GL thread, so this method returns before the script is
     * evaluated. AppActivity.getContext() must return a Cocos2dxActivity, or the cast throws.
     */
    public static void gLThreadCallBack(final String script) {
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static void pay(String productId) {
        // Each forwarding method calls straight through the result of getPlugin, so init must
        // already have registered that class.
        PluginsManager.getInstance().getPlugin(GooglePayPlugin.class).buy(productId);
    }

    public static void consumePurchase(String consumeToken) {
        PluginsManager.getInstance().getPlugin(GooglePayPlugin.class).consumePurchase(consumeToken);
    }

    public static void getPurchases() {
        PluginsManager.getInstance().getPlugin(GooglePayPlugin.class).getPurchases();
    }

    public static void showAds() {
        PluginsManager.getInstance().getPlugin(GoogleAdsPlugin.class).showAds();
    }

    public static void showRewardAds() {
        PluginsManager.getInstance().getPlugin(GoogleAdsPlugin.class).showRewardAds();
    }

    public static void login() {
        PluginsManager.getInstance().getPlugin(FacebookPlugin.class).login();
    }
}
