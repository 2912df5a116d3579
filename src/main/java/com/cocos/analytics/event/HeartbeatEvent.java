/*
 * A heartbeat record stamped with its creation time in epoch milliseconds and the app's package
 * name, rendered as a three-key JSON object of type heartbeat.
 */
package com.cocos.analytics.event;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public class HeartbeatEvent implements Event {

    private final long time = System.currentTimeMillis();
    private final String packageName;

    public HeartbeatEvent(Context context) {
        packageName = context.getPackageName();
    }

    @Override
    public JSONObject toJsonObject() {
        return new JSONObject(Map.of("type", "heartbeat", "time", time, "package", packageName));
    }
}
