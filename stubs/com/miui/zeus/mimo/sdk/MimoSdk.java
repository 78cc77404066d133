// Stand-in for the ad SDK's entry point: ready once initialised.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {
    private static boolean ready;

    public static void setEnableUpdate(boolean enable) {
        Log.d("MimoSdk", "update " + enable);
    }

    public static void init(Context context, String appId, String appKey, String appToken) {
        ready = true;
        Log.d("MimoSdk", "init " + appId);
    }

    public static boolean isSdkReady() {
        return ready;
    }
}
