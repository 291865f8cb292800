/*
 * Buffers push metrics in the eltenix SDK's metrics storage and asks the SDK to send them.
 */
package com.eltenix.push.utils;

import android.content.Context;

import com.eltenix.core.logic.MetricsStorage;
import com.eltenix.core.logic.SDKClient;
import com.eltenix.core.utils.IOUtils;
import com.eltenix.push.data.metrics.Metric;
import com.eltenix.push.data.metrics.TokenMetric;

public class MetricsSender {

    /** The token goes in as people data, every other metric as a metric. */
    public static void addMetric(Context context, Metric metric) {
        MetricsStorage storage = IOUtils.loadStorage(context, MetricsStorage.class, MetricsStorage.STORAGE_KEY, false);
        if (metric instanceof TokenMetric)
            storage.addPeopleData(metric.toJson().toString());
        else
            storage.addMetric(metric.toJson().toString());
        IOUtils.saveStorage(context, storage, MetricsStorage.STORAGE_KEY, false);
    }

    public static void sendMetrics(Context context) {
        SDKClient.getInstance().sendBufferedEvents();
    }
}
