/*
 * The metrics buffer: metrics and people data, each as JSON text, for one user id and the
 * previous one. It is saved with IOUtils under STORAGE_KEY until the server accepts it.
 */
package com.eltenix.core.logic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MetricsStorage implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String STORAGE_KEY = "MetricsStorage";

    private String userId;
    private String prevUserId;
    private final ArrayList<String> metrics = new ArrayList<>();
    private final ArrayList<String> peopleData = new ArrayList<>();

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPrevUserId() {
        return prevUserId;
    }

    public void setPrevUserId(String prevUserId) {
        this.prevUserId = prevUserId;
    }

    public List<String> getMetrics() {
        return metrics;
    }

    public List<String> getPeopleData() {
        return peopleData;
    }

    public void addMetric(String metricJson) {
        metrics.add(metricJson);
    }

    public void addPeopleData(String peopleDataJson) {
        peopleData.add(peopleDataJson);
    }

    public int size() {
        return metrics.size() + peopleData.size();
    }

    /** Moves the other storage's people data to the end of this one's. */
    public void absorbPeopleData(MetricsStorage other) {
        peopleData.addAll(other.peopleData);
        other.peopleData.clear();
    }
}
