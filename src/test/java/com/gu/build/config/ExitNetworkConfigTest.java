/*
 * Robolectric tests of the game shell: the exit flow through middleClass.otherExit with its
 * confirm dialog or a press-again toast, the network hint dialog of NetworkSettingsDialog, the
 * server mode read from Guda at SDK init, and ConfigReader lookups in the shipped asset. Process
 * exit is caught by a SecurityManager that records the status and throws, so tests can check for
 * System.exit(0) without ending the JVM. start() clears the middleClass singleton by reflection
 * before building StartActivity, so each test gets a fresh instance bound to a new activity.
 */
package com.gu.build.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.android.support.sdk.Guda;
import com.gusdk.GuGame;
import com.gusdk.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import a.b.c.MiddleOnCallBack;
import a.b.c.middleClass;

@RunWith(RobolectricTestRunner.class)
public class ExitNetworkConfigTest {
    /**
     * Each ExitGame flag is recorded in call order.
     */
    private final List<Boolean> exits = new ArrayList<>();
    private final MiddleOnCallBack game = new MiddleOnCallBack() {
        @Override
        public void FiveOnSet(String name, boolean done) {
        }

        @Override
        public void ExitGame(boolean exit) {
            exits.add(exit);
        }
    };

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the task, which must end the process: System.exit is refused and its status returned. */
    private static int exitStatus(Runnable task) {
        // The status stays -1 if checkExit never runs, but in that case fail() throws an
        // AssertionError, which the catch below does not take.
        final int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            // checkPermission allows everything, including removing this manager in finally; only
            // exit is refused.
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit refused in test");
            }
        });
        try {
            task.run();
            fail("no exit");
        } catch (SecurityException expected) {
        } finally {
            // The manager is removed even after a failure, so later tests and the runner can exit
            // normally.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    private StartActivity start() throws Exception {
        java.lang.reflect.Field instance = middleClass.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void exitAsksCancelKeepsTheGameConfirmEndsIt() throws Exception {
        StartActivity activity = start();
        middleClass.getInstance().otherExit(game);
        // Asking to exit fires ExitGame(true); cancel leaves the activity running.
        idle(0);
        assertEquals("[true]", exits.toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());

        middleClass.getInstance().otherExit(game);
        idle(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The exit runs when queued tasks run, so the idling happens inside exitStatus; by then
        // the activity has been marked finishing.
        assertEquals(0, exitStatus(() -> idle(0)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitFallsBackToASecondPressWhenTheSdkThrows() throws Exception {
        StartActivity activity = start();
        // With no earlier back press and the activity already finishing, the first call shows the
        // press-again toast instead of a dialog, and an immediate second call exits with status 0.
        VivoSdkManager.getInstance().lastBackPressTime = 0;
        activity.finish();
        middleClass.getInstance().otherExit(game);
        idle(0);
        assertEquals("再按一次后退键，即可结束游戏。", ShadowToast.getTextOfLatestToast());
        assertEquals(0, exitStatus(() -> {
            middleClass.getInstance().otherExit(game);
            idle(0);
        }));
    }

    @Test
    public void networkHintWaitsTenSecondsAndLeavesOnRecovery() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NetworkSettingsDialog hint = new NetworkSettingsDialog();
        hint.registerReceiver(activity);
        ShadowConnectivityManager network = shadowOf(activity.getSystemService(ConnectivityManager.class));
        NetworkInfo online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // Offline for 9 s and then online again: the hint, which needs 10 s offline, never
        // appears, and it stays null 5 s later, so the pending timer was dropped.
        network.setActiveNetworkInfo(null);
        activity.sendBroadcast(change);
        idle(9000);
        network.setActiveNetworkInfo(online);
        activity.sendBroadcast(change);
        idle(5000);
        assertNull(hint.dialog);

        network.setActiveNetworkInfo(null);
        activity.sendBroadcast(change);
        // A full 10 s offline shows the hint dialog with its title.
        idle(10000);
        assertTrue(hint.dialog.isShowing());
        assertEquals("提示", shadowOf(hint.dialog).getTitle().toString());
        // The positive button opens system settings and leaves the dialog showing.
        hint.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(hint.dialog.isShowing());

        // Recovery dismisses the dialog.
        network.setActiveNetworkInfo(online);
        activity.sendBroadcast(change);
        idle(0);
        assertFalse(hint.dialog.isShowing());
    }

    @Test
    public void serverModeFromGudaPicksTheGamePath() throws Exception {
        // Init copies the mode from this JSON into SdkHelper.mode once the looper idles; finally
        // restores both statics because they outlive the test.
        Guda.serverConfig = "{\"mode\":1}";
        try {
            VivoSdkManager.getInstance().init(RuntimeEnvironment.getApplication());
            idle(0);
            assertEquals(1, SdkHelper.mode);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            StartActivity activity = start();
            assertSame(activity, GuGame.activity);
            // In mode 1, GuGame.activity is the started activity and the button is not hidden.
            assertFalse(middleClass.getInstance().isBtHidden);
        } finally {
            Guda.serverConfig = "{}";
            SdkHelper.mode = 0;
        }
    }

    @Test
    public void configReadsTheShippedAsset() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Values come from the config asset, and a missing key gives null.
        assertEquals("c3e5a7b9d1f04a2c6e8b0d2f4a6c8e1b", ConfigReader.getValue(activity, "VideoId"));
        assertNull(ConfigReader.getValue(activity, "NoSuchKey"));
        // A space after the colon keeps the value's quotes; the last key's value runs to the brace.
        assertEquals(" \"service@example.com\"\n", ConfigReader.getValue(activity, "Email"));
        // cache is a private static holding the config text; replacing it skips the asset, and
        // resetting it to null in finally makes later reads load the asset again.
        Field cache = ConfigReader.class.getDeclaredField("cache");
        cache.setAccessible(true);
        cache.set(null, "{\"Email\":\"a@b.c\",\"BannerLoopTime\":30\n");
        try {
            // The last key has no closing brace, so its value runs to the end of the text, newline
            // included: "30\n".
            assertEquals("30\n", ConfigReader.getValue(activity, "BannerLoopTime"));
        } finally {
            cache.set(null, null);
        }
    }
}
