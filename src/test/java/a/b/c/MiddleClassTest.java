/*
 * Tests the game's middleClass calls Video, InsertAD and Pay, run against a freshly set up
 * StartActivity. Boolean callbacks are collected in results. Shown ads are counted through
 * adDialogs by the label of their first content view.
 */
package a.b.c;

import static a.b.c.LaunchTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gu.build.config.ConfigReader;
import com.gusdk.StartActivity;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The game's calls on middleClass after StartActivity has run its init. */
@RunWith(RobolectricTestRunner.class)
public class MiddleClassTest {
    private ActivityController<StartActivity> controller;
    private final middleClass game = middleClass.getInstance();
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clears the shared singletons first, so each test gets a new middle layer.
        LaunchTest.reset();
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        idle(0);
    }

    /** The stand-in ads show their creative, a TextView with this label, in a plain Dialog. */
    private static int adDialogs(String label) {
        int count = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ViewGroup content = d.findViewById(android.R.id.content);
            // A dialog with no content, or with empty content, gives null and is not counted.
            View first = content == null ? null : content.getChildAt(0);
            if (d.isShowing() && first instanceof TextView && label.contentEquals(((TextView) first).getText())) count++;
        }
        return count;
    }

    @Test
    public void videoRewardsAndAllowsOneRequestPerTenSeconds() {
        game.Video(true, results::add);
        idle(0);
        assertEquals(1, adDialogs("VIDEO"));
        // A second request within 10 s is answered false at once, with the "try again in 10
        // seconds" toast.
        game.Video(true, results::add);
        idle(0);
        assertEquals("[false]", results.toString());
        assertEquals("点击太频繁，请10秒后再试", ShadowToast.getTextOfLatestToast());

        // After 16 s the first video finishes: true is added and the reward toast shows. A request
        // made after that is accepted again.
        idle(16000);
        assertEquals("[false, true]", results.toString());
        assertEquals("观看完成，发放奖励", ShadowToast.getTextOfLatestToast());
        game.Video(true, results::add);
        idle(16000);
        assertEquals("[false, true, true]", results.toString());
    }

    @Test
    public void videoWithUnusableIdReportsNoReward() throws Exception {
        Field cache = ConfigReader.class.getDeclaredField("cache");
        cache.setAccessible(true);
        // Replaces the cached config text so that VideoId reads "bad". The finally block sets the
        // cache back to null, so the next read loads the file again.
        cache.set(null, ConfigReader.readConfig(controller.get()).replaceAll("\"VideoId\":\"\\w+\"", "\"VideoId\":\"bad\""));
        try {
            game.Video(true, results::add);
            idle(30000);
        } finally {
            cache.set(null, null);
        }
        // Only one false is reported, with the "failed to get ad" toast.
        assertEquals("[false]", results.toString());
        assertEquals("获取广告失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void insertAndBackToGameShowAnInterstitial() {
        game.InsertAD(true);
        idle(0);
        assertEquals(1, adDialogs("AD"));

        ShadowDialog.reset();
        // The home key broadcast followed by a return to the activity shows the interstitial
        // again.
        controller.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(0);
        controller.pause().stop().restart().start().resume();
        idle(0);
        assertEquals(1, adDialogs("AD"));
        // A pause and resume without a home key press adds no second ad dialog.
        controller.pause().resume();
        idle(0);
        assertEquals(1, adDialogs("AD"));
    }

    @Test
    public void payAnswersUnpaidUnlessTheStandInIsTold() {
        int calls = VivoUnionSDK.payCalls;
        game.Pay("p1", "6", results::add);
        idle(0);
        assertEquals("[false]", results.toString());

        game.Pay("p2", "0.05", results::add);
        // The "0.05" call is answered false before any idle. Of the two calls, only one reaches
        // VivoUnionSDK.pay.
        assertEquals("[false, false]", results.toString());
        assertEquals(calls + 1, VivoUnionSDK.payCalls);

        // With paidTransNo set, the next pay answers true and order T100 is recorded as completed.
        VivoUnionSDK.paidTransNo = "T100";
        game.Pay("p3", "6", results::add);
        idle(0);
        assertEquals("[false, false, true]", results.toString());
        assertTrue(VivoUnionSDK.completedOrders.contains("T100"));
    }
}
