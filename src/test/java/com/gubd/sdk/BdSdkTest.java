/*
 * Calls BdSdk's show methods with an AdSettings.Config that holds only an ad id, and records every
 * BdAdResult in arrival order. Answers and timers fire only inside idle(). The banner test pins
 * the timeout at 6000 ms, which is why the other tests idle that long before checking that no
 * TIMEOUT was added.
 */
package com.gubd.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.android.support.sdk.Guda;
import com.gu.ads.provider.AdSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BdSdkTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<BdAdResult> results = new ArrayList<>();

    private static AdSettings.Config config(String adId) {
        AdSettings.Config config = new AdSettings.Config();
        config.adId = adId;
        return config;
    }

    /**
     * Advances the looper clock by millis and runs everything that falls due; 0 runs only what is
     * already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void fullScreenOpensThenReportsClickAndClose() {
        BdSdk.showFullScreen(activity, results::add, config("2058622"));
        idle(0);
        assertEquals(Arrays.asList(BdAdResult.OPEN), results);
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        idle(6000);
        assertEquals(Arrays.asList(BdAdResult.OPEN, BdAdResult.CLICK, BdAdResult.CLOSE), results);
        // Report keys are hidden (decode answers null), so every report JSON fails before udata.
        assertTrue(Guda.reports.isEmpty());
    }

    @Test
    public void fullScreenFailureIsErrorWithNoTimeoutAfter() {
        BdSdk.showFullScreen(activity, results::add, config("no-such-id"));
        // ERROR is the only entry even after 6000 ms, so a failed load leaves no timeout to fire.
        idle(6000);
        assertEquals(Arrays.asList(BdAdResult.ERROR), results);
    }

    @Test
    public void feedStopsWhereItsHiddenLayoutNameIsNeeded() {
        BdSdk.showFeed(activity, results::add, config("2058628"));
        // The NullPointerException from the posted feed task escapes idle(). Its stack shows it
        // came from the layout lookup, and no result was recorded before it.
        NullPointerException stop = assertThrows(NullPointerException.class, () -> idle(0));
        assertTrue(Log.getStackTraceString(stop).contains("ResourceLookup.getLayoutId"));
        assertTrue(results.isEmpty());
    }

    @Test
    public void feedNoAdAndNativeFailureAreErrors() {
        BdSdk.showFeed(activity, results::add, config("no-such-id"));
        // An unknown id and an empty id each give one ERROR.
        BdSdk.showFeed(activity, results::add, config(""));
        idle(6000);
        assertEquals(Arrays.asList(BdAdResult.ERROR, BdAdResult.ERROR), results);
    }

    @Test
    public void bannerOnlyArmsTheTimeout() {
        BdSdk.showBanner(activity, results::add, config("2058630"));
        // One millisecond short of 6000 nothing is reported; the next millisecond brings TIMEOUT,
        // the banner's only result.
        idle(5999);
        assertTrue(results.isEmpty());
        idle(1);
        assertEquals(Arrays.asList(BdAdResult.TIMEOUT), results);
    }
}
