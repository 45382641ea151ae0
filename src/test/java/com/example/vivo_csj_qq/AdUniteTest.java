/*
 * Robolectric tests for AdUnite, which reports ad events to a callback as UnitAdResult values:
 * rewarded video, a looping banner, retrying a failed load, shielding a request with no placement,
 * and closing banners and loading dialogs. setUp nulls the singleton fields of AdManager and
 * AdUnite by reflection, so each test builds them against a new activity. Timing comes from idling
 * the main looper for a given number of seconds, and results are compared as ordered lists.
 */
package com.example.vivo_csj_qq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.gu.unite.GuAdProvider;
import com.gu.unite.LoadMode;
import com.gu.vivo2.AdManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdUniteTest {
    /**
     * The id used for requests that succeed; "bad" makes the load fail.
     */
    static final String ID = "5f0c2a9e7d3b4c18a6e1f0b2d4c6a8e0";
    private Activity activity;
    private final List<UnitAdResult> results = new ArrayList<>();
    /**
     * Each result is appended in arrival order.
     */
    private final UniteCallBack callBack = results::add;

    @Before
    public void setUp() throws Exception {
        for (Class<?> c : new Class<?>[]{AdManager.class, AdUnite.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private GuAdProvider show(String placement, int kind, String id) throws Exception {
        GuAdProvider provider = new GuAdProvider(activity, AdUnite.getInstance(activity));
        // The JSON is built by concatenation, so placement and id must not contain quotes; the
        // request is made in INSERT mode.
        provider.show("{\"placement\":\"" + placement + "\",\"kind\":" + kind + ",\"id\":\"" + id + "\"}", null, callBack, LoadMode.INSERT);
        return provider;
    }

    @Test
    public void videoRewardArrivesAsUnitResults() {
        AdUnite.getInstance(activity).showAdForVideo(callBack);
        // idleFor(0) runs only the tasks already due, such as the load; 15 more seconds let the
        // video finish, which produces REWARD and then CLOSE.
        idleFor(0);
        idleFor(15);
        assertEquals(Arrays.asList(UnitAdResult.REWARD, UnitAdResult.CLOSE), results);
    }

    @Test
    public void bannerLoopShowsANewBannerEveryLoopTime() {
        AdUnite.getInstance(activity).showAdByLoop(callBack);
        idleFor(0);
        FrameLayout container = AdManager.getInstance().container;
        View first = container.getChildAt(0);
        // After one 30-second loop the container still has exactly one child, but a different
        // view: the banner is replaced, not stacked.
        idleFor(30);
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
        // A click on the current banner reports CLICK and nothing else, so the loop itself adds no
        // results.
        container.getChildAt(0).performClick();
        idleFor(0);
        assertEquals(Collections.singletonList(UnitAdResult.CLICK), results);
    }

    @Test
    public void errorIsRetriedTwiceThenReported() throws Exception {
        show("p", 1, "bad");
        idleFor(0);
        // Retries are one second apart: after the first second there is still no result, and after
        // the second both retries are used up and ERROR is reported once.
        idleFor(1);
        assertEquals(Collections.emptyList(), results);
        idleFor(1);
        assertEquals(Collections.singletonList(UnitAdResult.ERROR), results);
    }

    @Test
    public void noPlacementIsShieldedAndClosesGoThroughU() throws Exception {
        // An empty placement answers SHIELD at once, without any idling.
        show("", 1, ID);
        assertEquals(Collections.singletonList(UnitAdResult.SHIELD), results);
        GuAdProvider provider = show("p", 1, ID);
        idleFor(0);
        assertEquals(1, AdManager.getInstance().container.getChildCount());
        provider.closeBanner();
        assertEquals(0, AdManager.getInstance().container.getChildCount());
        // Kind 2 shows a loading dialog straight away, and close() dismisses it.
        provider = show("p", 2, ID);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        provider.close();
        assertFalse(loading.isShowing());
    }
}
