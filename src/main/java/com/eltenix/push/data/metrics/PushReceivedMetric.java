/*
 * A push message arrived on the device.
 */
package com.eltenix.push.data.metrics;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the push_received event: toJson gives a new object with just event and push_id, so push 7
 * becomes {"event":"push_received","push_id":7}.
 */
public class PushReceivedMetric extends Metric {

    private final int pushId;

    public PushReceivedMetric(int pushId) {
        this.pushId = pushId;
    }

    @Override
    public JSONObject toJson() {
        Map<String, Object> json = new HashMap<>();
        json.put("event", "push_received");
        json.put("push_id", pushId);
        return new JSONObject(json);
    }
}
