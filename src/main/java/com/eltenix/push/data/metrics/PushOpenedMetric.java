/*
 * A push notification was opened, by the given button (null: the notification itself).
 */
package com.eltenix.push.data.metrics;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the push_opened event for one push: toJson always writes event and push_id, and adds
 * button_id only when a button was pressed, so a tap on notification 7 itself gives
 * {"event":"push_opened","push_id":7}.
 */
public class PushOpenedMetric extends Metric {

    private final int pushId;
    private final String buttonId;

    public PushOpenedMetric(int pushId, String buttonId) {
        this.pushId = pushId;
        this.buttonId = buttonId;
    }

    @Override
    public JSONObject toJson() {
        Map<String, Object> json = new HashMap<>();
        json.put("event", "push_opened");
        json.put("push_id", pushId);
        if (buttonId != null)
            json.put("button_id", buttonId);
        return new JSONObject(json);
    }
}
