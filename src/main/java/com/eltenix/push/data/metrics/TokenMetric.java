/*
 * The device's push token, sent as people data.
 */
package com.eltenix.push.data.metrics;

import org.json.JSONObject;

import java.util.Collections;

public class TokenMetric extends Metric {

    private final String token;

    public TokenMetric(String token) {
        this.token = token;
    }

    @Override
    public JSONObject toJson() {
        return new JSONObject(Collections.singletonMap("push_token", token));
    }
}
