/*
 * Robolectric tests that start MyActivity against the stubbed ad SDK and check each ad call by the
 * placeholder views it leaves behind. The stub workers post their loading and showing to the main
 * looper, so shown() drains that looper before it reads a view group's TextView children. Banner
 * ads are looked for in the activity's banner container, and full-screen ads on the window's decor
 * view. MyActivity keeps its ad workers and its slot-one counter in static fields, and reset()
 * clears them before every test.
 */
package com.elveza.gcxq.mi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    private static final String PHONE = android.Manifest.permission.READ_PHONE_STATE;

    /**
     * Static fields are not reset when a new activity is built, so without this a worker or
     * counter from an earlier test could change the result of a later one.
     */
    @Before
    public void reset() {
        MyActivity.banner = null;
        MyActivity.interstitial = null;
        MyActivity.interstitial1Flag = 0;
    }

    /**
     * setup() takes the activity through create, start and resume, so it has requested permissions
     * and built its views before any ad call.
     */
    private static MyActivity start() {
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    /** Lets the main looper run, then gives the labels of the placeholder ads in the group. */
    static List<String> shown(ViewGroup group) {
        // The stub's load and show only post tasks, and these run in posting order here. Only
        // TextView children count, so the player view and the banner container itself are skipped:
        // content holding just those two gives an empty list.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                labels.add(((TextView) group.getChildAt(i)).getText().toString());
            }
        }
        return labels;
    }

    /**
     * Full-screen ads are expected directly on the decor view, above the content frame, rather
     * than inside the content.
     */
    private static List<String> overWindow(MyActivity activity) {
        return shown((ViewGroup) activity.getWindow().getDecorView());
    }

    @Test
    public void sdkIsReadyAfterStart() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(MimoSdk.isSdkReady());
    }

    @Test
    public void playerScreenAsksPhoneStateAndPinsBannerContainerOverPlayer() {
        MyActivity activity = start();
        // getLastRequestedPermission is null unless the activity asked for a permission, so this
        // checks both that it asked and that it asked only for the phone state.
        assertEquals(Arrays.asList(PHONE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 is the player view set by the parent activity, and child 1 is the banner
        // container added after it, so the container is drawn above the player.
        assertEquals(2, content.getChildCount());
        assertSame(activity.bannerContainer, content.getChildAt(1));
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) activity.bannerContainer.getLayoutParams()).gravity);
    }

    @Test
    public void phoneStateIsNotAskedWhenGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void bannerShowsInContainer() {
        MyActivity activity = start();
        activity.ShowBannerAd();
        // The placeholder's label is the slot id the worker was loaded with, which ties the shown
        // ad to BANNER_ID.
        assertEquals(Arrays.asList(Constants.BANNER_ID), shown(activity.bannerContainer));
    }

    @Test
    public void secondBannerCallReplacesWorker() {
        MyActivity activity = start();
        activity.ShowBannerAd();
        IAdWorker first = MyActivity.banner;
        activity.ShowBannerAd();
        assertNotNull(first);
        // Each banner call is expected to create a new worker rather than reuse the one stored by
        // the previous call.
        assertNotSame(first, MyActivity.banner);
    }

    @Test
    public void splashShowsThenInterstitialWorkerIsMade() {
        MyActivity activity = start();
        activity.ShowSplashAd();
        assertEquals(Arrays.asList(Constants.SPLASH_ID), overWindow(activity));
        // This is checked only after overWindow has drained the looper, so it may be set by a
        // callback from the splash worker.
        assertNotNull(MyActivity.interstitial);
    }

    @Test
    public void slotOneShowsOnSecondCallOnly() {
        MyActivity activity = start();
        activity.ShowSplashAd();
        // The first call after the reset counter is expected to add nothing, and the second call
        // to add slot one after the splash.
        activity.ShowInterstitialAd1();
        assertEquals(Arrays.asList(Constants.SPLASH_ID), overWindow(activity));
        activity.ShowInterstitialAd1();
        assertEquals(Arrays.asList(Constants.SPLASH_ID, Constants.INTERSTITIAL_ID_1), overWindow(activity));
    }

    @Test
    public void slotsTwoThreeAndVideoShow() {
        MyActivity activity = start();
        activity.ShowSplashAd();
        activity.ShowInterstitialAd2();
        // Draining between calls lets each ad's posted load and show finish before the next call
        // starts.
        overWindow(activity);
        activity.ShowInterstitialAd3();
        overWindow(activity);
        activity.ShowVideoAd();
        // The video call is expected to show the fourth interstitial slot.
        assertEquals(Arrays.asList(Constants.SPLASH_ID, Constants.INTERSTITIAL_ID_2,
                Constants.INTERSTITIAL_ID_3, Constants.INTERSTITIAL_ID_4), overWindow(activity));
    }

    @Test
    public void otherInterstitialCallsResetSlotOneSkip() {
        MyActivity activity = start();
        for (Runnable call : new Runnable[] {activity::ShowInterstitialAd2, activity::ShowInterstitialAd3,
                activity::ShowVideoAd}) {
            // The counter is set to 1 before every call, so each call is checked on its own,
            // whatever the order.
            MyActivity.interstitial1Flag = 1;
            call.run();
            assertEquals(0, MyActivity.interstitial1Flag);
        }
    }

    @Test
    public void callsThatCannotShowShowNothing() {
        MyActivity activity = start();
        // The reset leaves the interstitial worker null before any splash, and this call is
        // expected to show nothing.
        activity.ShowInterstitialAd2();
        assertEquals(Arrays.asList(), overWindow(activity));
        activity.ShowSplashAd();
        // Even after the splash, this static call is expected to add nothing beyond the splash
        // placeholder.
        MyActivity.ShowInterstitial();
        assertEquals(Arrays.asList(Constants.SPLASH_ID), overWindow(activity));
    }
}
