// Stand-in for the ad SDK's workers: a shown ad is a placeholder view labelled with its slot id.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    public static IAdWorker getAdWorker(Context context, ViewGroup container,
            MimoAdListener listener, AdType type) {
        Handler main = new Handler(Looper.getMainLooper());
        return new IAdWorker() {
            private String slot;
            private boolean ready;
            private TextView ad;

            // A load in this stub never fails and never reports onAdFailed: it only records the
            // slot and reports one loaded ad on a later main-looper turn, whereas the SDK's
            // listener also has a failure callback.
            @Override
            public void load(String id) {
                main.post(() -> {
                    slot = id;
                    ready = true;
                    listener.onAdLoaded(1);
                });
            }

            @Override
            public void loadAndShow(String id) {
                load(id);
                show();
            }

            @Override
            public boolean isReady() {
                return ready;
            }

            @Override
            public void show() {
                main.post(() -> {
                    ready = false;
                    ad = new TextView(context);
                    ad.setText(slot);
                    ad.setTextColor(Color.WHITE);
                    ad.setBackgroundColor(type == AdType.AD_BANNER ? Color.BLUE : Color.rgb(128, 0, 64));
                    container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT,
                            type == AdType.AD_BANNER ? 150 : ViewGroup.LayoutParams.MATCH_PARENT);
                    listener.onAdPresent();
                });
            }

            @Override
            public void recycle() {
                main.post(() -> container.removeView(ad));
            }
        };
    }
}
