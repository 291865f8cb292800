/*
 * A push metric, buffered as its JSON text until the eltenix server accepts it.
 */
package com.eltenix.push.data.metrics;

import org.json.JSONObject;

public abstract class Metric {
    public abstract JSONObject toJson();
}
