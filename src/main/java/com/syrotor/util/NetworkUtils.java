/*
 * Reports whether the device has a connected active network, and whether that network is Wi-Fi or
 * mobile. Every public check goes through connectedType, which queries ConnectivityManager again
 * on each call, so the answers can change between calls.
 */
package com.syrotor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    /**
     * Returned by connectedType when there is no connected network, so isConnected is false and
     * neither type check matches.
     */
    private static final int NOT_CONNECTED = -1;

    public static boolean isConnected(final Context context) {
        return connectedType(context) != NOT_CONNECTED;
    }

    public static boolean isWifi(final Context context) {
        return connectedType(context) == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile(final Context context) {
        return connectedType(context) == ConnectivityManager.TYPE_MOBILE;
    }

    private static int connectedType(final Context context) {
        final NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A network that is active but not yet connected also gives NOT_CONNECTED. Ethernet and
        // other types count as connected but are neither Wi-Fi nor mobile.
        return info != null && info.isConnected() ? info.getType() : NOT_CONNECTED;
    }
}
