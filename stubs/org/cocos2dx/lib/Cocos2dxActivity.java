package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** Stand-in for the Cocos2d-x engine: GL tasks run on the UI thread. */
public class Cocos2dxActivity extends Activity {

    private static Cocos2dxActivity sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public void runOnGLThread(Runnable runnable) {
        // UI thread here; real Cocos2d-x queues this on the GL thread.
        runOnUiThread(runnable);
    }
}
