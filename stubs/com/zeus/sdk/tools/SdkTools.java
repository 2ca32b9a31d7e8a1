// Stand-in for the Ares SDK's tools, which can't be had here: the remote switches and the
// channel come from system properties (-Dares.NAME=true, -Dares.channel=NAME), off and empty by
// default; gotoMarket awards at once.
package com.zeus.sdk.tools;

import android.util.Log;

import com.zeus.sdk.base.AresAwardCallback;

public class SdkTools {
    private static final String TAG = "SdkTools";

    public static boolean swichState(String name) {
        return Boolean.getBoolean("ares." + name);
    }

    public static String getChannelName() {
        return System.getProperty("ares.channel", "");
    }

    public static void gotoMarket(AresAwardCallback callback) {
        Log.d(TAG, "gotoMarket");
        callback.onAward("market");
    }

    public static void gameReceivePayResultEvent(String orderId, String productId) {
        Log.d(TAG, "gameReceivePayResultEvent " + orderId + " " + productId);
    }
}
