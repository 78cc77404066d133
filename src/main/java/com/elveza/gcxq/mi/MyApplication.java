/*
 * Initializes the ad SDK when the process starts, with updates enabled; MyActivity checks
 * isSdkReady before loading ads.
 */
package com.elveza.gcxq.mi;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MimoSdk.setEnableUpdate(true);
        MimoSdk.init(this, Constants.APP_ID, "YOUR_APP_KEY", "fake_app_token");
    }
}
