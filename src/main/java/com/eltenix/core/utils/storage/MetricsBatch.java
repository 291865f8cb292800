/*
 * Holds a list of MetricsStorage objects together with a user id, a previous user id and a
 * NetworkStorage, and prepares that list for sending. propagateUserIds gives every storage the ids
 * of the newest one, mergeStorages gathers people data into the first storage and drops storages
 * left empty, and pollStorage hands storages out head first. setStorages must be called before any
 * list operation, because the list starts null.
 */
package com.eltenix.core.utils.storage;

import com.eltenix.core.logic.MetricsStorage;
import com.eltenix.core.logic.NetworkStorage;

import java.util.ArrayList;

public class MetricsBatch {
    private String userId;
    private NetworkStorage networkStorage;
    private String prevUserId;
    private ArrayList<MetricsStorage> storages;

    public String getUserId() {
        return userId;
    }

    public String getPrevUserId() {
        return prevUserId;
    }

    public ArrayList<MetricsStorage> getStorages() {
        return storages;
    }

    public NetworkStorage getNetworkStorage() {
        return networkStorage;
    }

    /**
     * The last storage's ids win: with storages holding ids A, B and C, all three end up with C
     * and C's previous id. With one storage or none, nothing changes.
     */
    public void propagateUserIds() {
        if (storages.size() > 1) {
            MetricsStorage lastStorage = storages.get(storages.size() - 1);
            for (int i = 0; i < storages.size() - 1; i++) {
                MetricsStorage storage = storages.get(i);
                storage.setUserId(lastStorage.getUserId());
                storage.setPrevUserId(lastStorage.getPrevUserId());
            }
        }
    }

    /**
     * Every later storage gives its people data to the first one. Emptied storages are collected
     * and removed after the loop, so the indices do not shift while it runs. The first storage is
     * never removed.
     */
    public void mergeStorages() {
        if (storages.size() > 1) {
            MetricsStorage firstStorage = storages.get(0);
            ArrayList<MetricsStorage> toRemove = new ArrayList<>();
            for (int i = 1; i < storages.size(); i++) {
                MetricsStorage nextStorage = storages.get(i);
                firstStorage.absorbPeopleData(nextStorage);
                // A storage is dropped only if it holds nothing after giving up its people data. A
                // storage that still has other metrics stays in the list.
                if (nextStorage.size() == 0)
                    toRemove.add(nextStorage);
            }
            storages.removeAll(toRemove);
        }
    }

    /**
     * Returns null when the list is empty; otherwise it removes and returns the head, so repeated
     * calls yield storages in list order.
     */
    public MetricsStorage pollStorage() {
        MetricsStorage polledStorage = null;
        if (storages.size() > 0) {
            polledStorage = storages.get(0);
            storages.remove(polledStorage);
        }
        return polledStorage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPrevUserId(String prevUserId) {
        this.prevUserId = prevUserId;
    }

    public void setNetworkStorage(NetworkStorage networkStorage) {
        this.networkStorage = networkStorage;
    }

    public void setStorages(ArrayList<MetricsStorage> storages) {
        this.storages = storages;
    }
}
