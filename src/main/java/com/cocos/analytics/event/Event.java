/*
 * One analytics record, which supplies itself as a JSON object.
 */
package com.cocos.analytics.event;

import org.json.JSONObject;

public interface Event {

    JSONObject toJsonObject();
}
