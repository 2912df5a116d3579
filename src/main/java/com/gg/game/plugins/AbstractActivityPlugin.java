/*
 * Base for plugins that AppActivity calls on create, pause, resume, destroy and activity results;
 * every hook does nothing until overridden.
 */
package com.gg.game.plugins;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class AbstractActivityPlugin {

    public void initActivity(Cocos2dxActivity activity) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
