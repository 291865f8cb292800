/*
 * Stand-in for the MSA OAID SDK, a device's id service, which is not rebuilt here. This device's
 * OAID is a random id made once per process, the stand-in's device session.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

public final class MdidSdkHelper {

    private static final String DEVICE_OAID = UUID.randomUUID().toString();

    public static void InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        listener.OnSupport(true, () -> isGetOAID ? DEVICE_OAID : null);
    }
}
