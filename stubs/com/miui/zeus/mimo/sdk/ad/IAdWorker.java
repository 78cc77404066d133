// Stand-in for the ad SDK's worker.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void load(String id);
    void loadAndShow(String id);
    boolean isReady();
    void show();
    void recycle();
}
