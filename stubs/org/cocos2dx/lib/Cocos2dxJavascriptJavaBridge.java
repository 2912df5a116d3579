package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the Cocos2d-x engine: it logs each script. */
public class Cocos2dxJavascriptJavaBridge {

    /**
     * Only logs and returns 0, unlike the engine's native script evaluation.
     */
    public static int evalString(String value) {
        Log.i("evalString", value);
        return 0;
    }
}
