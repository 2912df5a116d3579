/*
 * Process-wide holder for the application context and upload URL that the upload code reads. init
 * stores both and then opens the event database, which reads the context back from this instance.
 */
package com.cocos.analytics;

import android.content.Context;

import com.cocos.analytics.upload.EventDatabase;

/** The analytics agent. Nothing is stored or uploaded before init. */
public final class CAAgent {

    private static final CAAgent instance = new CAAgent();

    private volatile Context context;
    private volatile String uploadUrl;

    public static CAAgent sharedInstance() {
        return instance;
    }

    public static void init(Context context, String uploadUrl) {
        instance.uploadUrl = uploadUrl;
        // Set before EventDatabase.open below, which reads it back through getContext().
        instance.context = context.getApplicationContext();
        EventDatabase.open();
    }

    public static boolean isInited() {
        // Only the context counts, so a null upload URL still reads as initialised.
        return instance.context != null;
    }

    public Context getContext() {
        return context;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}
