/*
 * Stand-in for Firebase's instance id service, which needs Google's push servers: it answers a
 * push token made once for this install (this process).
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return (instance == null) ? instance = new FirebaseInstanceId() : instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>(() -> token, null);
    }
}
