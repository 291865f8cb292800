/*
 * Keeps two flags, whether a usable network exists and whether it runs over Wi-Fi or Ethernet,
 * updated by a ConnectivityManager callback registered in the constructor, unregistered by release,
 * and reported to MainActivity.onNetworkStatusChanged.
 */
package com.quavalin.cs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

/**
 * Отслеживает наличие доступной сети и её тип
 */
 public class NetworkManager
{
    private ConnectivityManager netMgr;
    private boolean available;
    private boolean wifi;
    private ConnectivityManager.NetworkCallback callback;

    private boolean hasWiFiTransport(NetworkCapabilities ntCaps)
    {
        return ntCaps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || ntCaps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }

    public NetworkManager(MainActivity activity)
    {
        netMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service no callback is registered and both flags stay false.
        if(netMgr == null)
            return;

        netMgr.requestNetwork(new NetworkRequest.Builder().build(), callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // onAvailable sets the flags but does not notify the activity; notifications come
                // only from onLost and onCapabilitiesChanged.
                available = true;
                NetworkCapabilities ntCaps = netMgr.getNetworkCapabilities(network);
                if (ntCaps != null)
                    wifi = hasWiFiTransport(ntCaps);
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                available = false;
                // onLost reports false together with the last known wifi value.
                activity.onNetworkStatusChanged(false,wifi);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);

                // Available here means the network has passed validation, not merely that it is
                // connected.
                available = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                wifi = hasWiFiTransport(networkCapabilities);

                activity.onNetworkStatusChanged(available, wifi);
            }
        });
    }

    /**
     * Unregisters the callback, so that a destroyed activity is no longer kept or told.
     */
    public void release()
    {
        if (callback != null)
            netMgr.unregisterNetworkCallback(callback);
    }

    public boolean isAvailable()
    {
        return available;
    }

    public boolean isWifi()
    {
        return wifi;
    }
}
