// Stand-in for the ad SDK's listener.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onAdPresent();
    void onAdClick();
    void onAdDismissed();
    void onAdFailed(String message);
    void onAdLoaded(int count);
    void onStimulateSuccess();
}
