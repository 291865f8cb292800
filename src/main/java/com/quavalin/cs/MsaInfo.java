/*
 * Asks the MSA OAID SDK for this device's OAID and keeps it; getOAID gives "" until it is known
 * or when the device does not support it.
 */
package com.quavalin.cs;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MsaInfo implements IIdentifierListener {

    private String oaid = "";

    public void init(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (isSupport && supplier != null && supplier.getOAID() != null)
            oaid = supplier.getOAID();
    }

    public String getOAID() {
        return oaid;
    }
}
