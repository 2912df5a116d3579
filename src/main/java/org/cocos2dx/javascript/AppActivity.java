/*
 * Game activity that drives the plugins. After the engine's own onCreate it initialises
 * ThirdSDKUtils and then each registered plugin. It forwards pause, resume, destroy and activity
 * results to every plugin in registration order.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.gg.game.ThirdSDKUtils;
import com.gg.game.plugins.PluginsManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThirdSDKUtils.init();
        PluginsManager.getInstance().getPlugins().forEach(p -> p.initActivity(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        PluginsManager.getInstance().getPlugins().forEach(p -> p.onPause());
    }

    @Override
    protected void onResume() {
        super.onResume();
        PluginsManager.getInstance().getPlugins().forEach(p -> p.onResume());
    }

    @Override
    protected void onDestroy() {
        // Plugins are destroyed before the engine's onDestroy. The other hooks call super first.
        PluginsManager.getInstance().getPlugins().forEach(p -> p.onDestroy());
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PluginsManager.getInstance().getPlugins().forEach(p -> p.onActivityResult(requestCode, resultCode, data));
    }
}
