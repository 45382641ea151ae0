/*
 * Sends GudaAd.showJson one JSON request per ad kind and checks the callback log, the shared
 * AdManager container and the activity's content view. Shows run as posted work, so tests idle the
 * main looper before asserting. setUp clears the AdManager singleton by reflection, so each test
 * starts with no container and its own log.
 */
package com.gu.mobileada;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gu.build.config.ConfigReader;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.gu.vivo2.AdManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GudaAdTest {
    static final String ID = "5f0c2a9e7d3b4c18a6e1f0b2d4c6a8e0";
    private Activity activity;
    private final List<String> results = new ArrayList<>();
    /**
     * Logs a result as its enum name, or as name:extra when extra is not empty, so ERROR with
     * extra 40001 becomes ERROR:40001; the video hooks are ignored.
     */
    private final GudaAdCallback callback = new GudaAdCallback() {
        public void result(GudaAdResult result, String extra) {
            results.add(extra.isEmpty() ? result.name() : result + ":" + extra);
        }
        public void onVideoCompletion() {}
        public void onVideoStart() {}
        public void onVideoClose() {}
        public void onVideoFailure() {}
    };

    @Before
    public void setUp() throws Exception {
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static String json(String placement, int kind, String id) {
        return "{\"placement\":\"" + placement + "\",\"kind\":" + kind + ",\"id\":\"" + id + "\"}";
    }

    private void show(String json) {
        GudaAd.showJson(activity, json, null, callback);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int layers() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    @Test
    public void bannerKindsShareOneContainerUntilClosed() throws Exception {
        // Clearing the ConfigReader cache makes init read the config anew rather than keep a value
        // from an earlier test.
        Field cache = ConfigReader.class.getDeclaredField("cache");
        cache.setAccessible(true);
        cache.set(null, null);
        GudaAd.init(activity.getApplication(), activity.getClassLoader());
        assertEquals(30, GudaAd.getBannerLoopTime());
        assertEquals(30, GudaAd.getInsertRefreshTime());
        show(json("b", 1, ID));
        idle();
        FrameLayout container = AdManager.getInstance().container;
        assertEquals(1, container.getChildCount());
        assertTrue(GudaAd.getIsShowInsert());
        container.getChildAt(0).performClick();
        idle();
        // Kind 3 reuses the container, which keeps one child, and content still has two layers,
        // the count that a shielded request already leaves.
        show(json("b", 3, ID));
        idle();
        assertSame(container, AdManager.getInstance().container);
        assertEquals(2, layers());
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("OPEN", "CLICK", "OPEN"), results);
        // The loaded flag's key is hidden: setData writes nothing.
        JSONObject data = new JSONObject();
        GudaAd.setData(data);
        assertEquals(0, data.length());

        // Closing the banner empties the container and turns the insert flag off.
        GudaAd.closeBanner(activity);
        assertEquals(0, container.getChildCount());
        assertFalse(GudaAd.getIsShowInsert());
    }

    @Test
    public void fullScreenShowsAfterItsLoadingDialog() {
        show(json("f", 2, ID));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Called at this point, closeInsert dismisses only the loading dialog; the ad still opens
        // on the next idle as a new dialog.
        GudaAd.closeInsert(activity);
        assertFalse(loading.isShowing());
        idle();
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("OPEN"), results);
    }

    @Test
    public void rewardKindRewardsThenCloses() {
        show(json("v", 4, ID));
        idle();
        assertEquals(Arrays.asList("OPEN"), results);
        // Fifteen more seconds bring REWARD and then CLOSE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(Arrays.asList("OPEN", "REWARD", "CLOSE"), results);
    }

    @Test
    public void nativeKindStopsAtItsHiddenLayoutName() {
        show(json("n", 0, ID));
        // An exception in a posted task is rethrown out of idle(), so the native template's
        // failure surfaces here.
        RuntimeException stop = assertThrows(RuntimeException.class, GudaAdTest::idle);
        assertTrue(stop.getStackTrace()[0].getClassName().endsWith("NativeAdTemplate"));
    }

    @Test
    public void noPlacementIsShieldedAfterTheContainersAndKinds7And9DoNothing() {
        // A request without a placement and text that is not JSON each get SHIELD, yet the two
        // layers are already added.
        show("{\"kind\":1,\"id\":\"" + ID + "\"}");
        show("not json");
        assertEquals(2, layers());
        // Kinds 7 and 9 give no result and add nothing to the container.
        show(json("x", 7, ID));
        show(json("x", 9, ID));
        idle();
        assertEquals(Arrays.asList("SHIELD", "SHIELD"), results);
        assertEquals(0, AdManager.getInstance().container.getChildCount());
    }

    @Test
    public void unusableIdReportsTheStandInsCode() {
        // An id that cannot be used ends in ERROR with code 40001 and leaves the insert flag off.
        show(json("b", 1, "bad"));
        idle();
        assertEquals(Arrays.asList("ERROR:40001"), results);
        assertFalse(GudaAd.getIsShowInsert());
    }
}
