/*
 * Starts MyActivity, calls its public no-argument methods named in the comma-separated system
 * property "calls" in order, and drains the main looper after each call. It then prints the labels
 * of the placeholders in the banner container and on the decor view. If the property is not set,
 * all six ad calls are made. ShadowLog sends Log output, including the stub's, to standard output.
 */
package com.elveza.gcxq.mi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @BeforeClass
    public static void log() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void run() throws Exception {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        String calls = System.getProperty("calls",
                "ShowSplashAd,ShowBannerAd,ShowInterstitialAd1,ShowInterstitialAd2,ShowInterstitialAd3,ShowVideoAd");
        for (String call : calls.split(",")) {
            System.out.println("call " + call);
            // A name that is not a public no-argument method of MyActivity throws
            // NoSuchMethodException and ends the run.
            MyActivity.class.getMethod(call).invoke(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ViewGroup group : new ViewGroup[] {activity.bannerContainer, (ViewGroup) activity.getWindow().getDecorView()}) {
            for (String label : MyActivityTest.shown(group)) {
                System.out.println("shows " + label);
            }
        }
    }
}
