/*
 * Robolectric tests of the launch path. middleActivity asks for consent, opens StartActivity and
 * finishes. StartActivity initialises the middle layer, shows its splash and age image, and
 * forwards its lifecycle. reset runs before each test because the singletons and static counters
 * outlive a test. idle moves the main looper's simulated clock forward, so delayed posts run in
 * order. The timings add up, which means a later idle continues from the time reached by the one
 * before it.
 */
package a.b.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.support.sdk.Guda;
import com.gu.build.config.NetworkSettingsDialog;
import com.gu.build.config.SdkHelper;
import com.gu.build.config.VivoSdkManager;
import com.gusdk.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The singletons outlive a test; each test starts the program afresh. */
    static void reset() throws Exception {
        // Sets the static field named "instance" on each class to null, so the next getInstance
        // builds a new object. Each of these classes must declare that field itself.
        for (Class<?> c : new Class<?>[] {middleClass.class, NetworkSettingsDialog.class, SdkHelper.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // VivoSdkManager is not rebuilt; only its initialized flag is cleared.
        VivoSdkManager.getInstance().initialized = false;
    }

    static void idle(long millis) {
        // Runs every task due within millis of simulated time. idle(0) runs only the tasks already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Lets the handler posts made by the button listener run before the test asserts anything.
        idle(0);
    }

    @Before
    public void setUp() throws Exception {
        reset();
    }

    private ActivityController<middleActivity> launch(Intent intent) {
        // setup carries the activity through create, start, resume and visible.
        return Robolectric.buildActivity(middleActivity.class, intent).setup();
    }

    @Test
    public void launchAsksConsentThenOpensStartAndLaterLaunchesEnterAtOnce() {
        middleActivity first = launch(new Intent(Intent.ACTION_MAIN)).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Printed for inspection only; it is not asserted.
        System.out.println("launcher shows: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
        // The dialog text must contain "隐私政策". Until it is accepted, no activity is started.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("隐私政策"));
        assertNull(shadowOf(first).getNextStartedActivity());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        idle(0);
        // Collects every view under content, with TextView text included. The result is only
        // printed.
        StringBuilder shown = new StringBuilder();
        for (View v : views(start.findViewById(android.R.id.content), View.class)) {
            shown.append(' ').append(v.getClass().getSimpleName());
            if (v instanceof TextView) shown.append("(\"").append(((TextView) v).getText()).append("\")");
        }
        System.out.println("agreed, launcher finished; " + start.getClass().getSimpleName() + " shows:" + shown);

        // Clears earlier dialogs, so the null check below sees only what the second launch shows.
        ShadowAlertDialog.reset();
        // The consent is now kept in preferences, so this launch shows no dialog and goes straight
        // to StartActivity.
        middleActivity later = launch(new Intent(Intent.ACTION_MAIN)).get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(StartActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void launchWithoutActionOrNotRootOrRefusedOpensNothing() {
        // Without ACTION_MAIN the consent dialog still appears, but accepting it neither starts
        // anything nor finishes the launcher.
        middleActivity noAction = launch(new Intent()).get();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(noAction).getNextStartedActivity());
        assertFalse(noAction.isFinishing());

        ShadowAlertDialog.reset();
        ActivityController<middleActivity> second = Robolectric.buildActivity(middleActivity.class, new Intent(Intent.ACTION_MAIN));
        // Set before setup so that onCreate already sees a non-root task. The launcher then
        // finishes at once with no dialog.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup();
        assertTrue(second.get().isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Clearing the "privacy" preferences forgets the earlier consent, so the dialog shows
        // again. Refusing it finishes the launcher without starting anything.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", 0).edit().clear().commit();
        middleActivity refused = launch(new Intent(Intent.ACTION_MAIN)).get();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertTrue(refused.isFinishing());
    }

    /**
     * Depth-first walk that includes the root itself when it matches type.
     */
    private static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /**
     * getDeclaredField searches only the owner's own class, not its superclasses.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void startInitsTheLayerAndForwardsItsLifecycle() throws Exception {
        ShadowLog.clear();
        // The counter is static and carries over from earlier tests, so only the change from this
        // value is checked.
        int lct = Guda.lctCalls;
        // Consent is stored before launch, so StartActivity is reached directly.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", 0).edit().putBoolean("agreed", true).commit();
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        idle(0);
        View content = activity.findViewById(android.R.id.content);
        ImageView age = null;
        // The age image is the ImageView placed BOTTOM|RIGHT. The cast assumes every ImageView
        // under content uses FrameLayout.LayoutParams.
        for (View v : views(content, ImageView.class)) {
            if (((FrameLayout.LayoutParams) v.getLayoutParams()).gravity == (Gravity.BOTTOM | Gravity.RIGHT)) age = (ImageView) v;
        }
        assertEquals(View.VISIBLE, age.getVisibility());
        assertNotNull(age.getDrawable());
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Home presses reach the app through a receiver registered for
        // ACTION_CLOSE_SYSTEM_DIALOGS.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(home));
        assertSame(activity, com.gu.vivo2.AdManager.getInstance().activity);
        boolean splash = false;
        // The splash is detected by a TextView that reads "Skip".
        for (View v : views(content, TextView.class)) splash |= "Skip".contentEquals(((TextView) v).getText());
        assertTrue(splash);
        assertFalse(activity.getSharedPreferences("gu_ad", 0).contains("channel"));

        idle(3000);
        // The game's delayed call shows the consent dialog again, to a user who has agreed too.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("隐私政策"));
        // At 3 s SdkHelper.init has not run yet. After 2 s more, at 5 s in total, it holds this
        // activity.
        assertNull(field(SdkHelper.getInstance(), "activity"));
        idle(2000);
        assertSame(activity, field(SdkHelper.getInstance(), "activity"));
        assertSame(RuntimeEnvironment.getApplication(), com.guks.M.getInstance().application);
        // By 7.5 s in total the age image has been hidden.
        idle(2500);
        assertEquals(View.GONE, age.getVisibility());

        // Two back presses in a row raise lctCalls by exactly one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(lct + 1, Guda.lctCalls);

        // A stop and restart cycle must not add more views to the content.
        int layers = ((ViewGroup) content).getChildCount();
        controller.pause().stop().restart().resume();
        idle(0);
        assertEquals(layers, ((ViewGroup) content).getChildCount());

        controller.pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartActivity")) calls.add(item.msg);
        // Two start-to-stop cycles followed by a destroy, each reported once with true. onCreate
        // does not appear.
        assertEquals("[onStart true, onResume true, onPause true, onStop true, onStart true, onResume true, onPause true, onStop true, onDestroy true]", calls.toString());
    }

    @Test
    public void initHandsGudaTheMainThreadHandler() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialised directly on a plain Activity, without StartActivity.
        middleClass.getInstance().init(activity.getApplicationContext(), activity, true, false);
        // Guda answers init on the handler it was given.
        assertTrue(middleClass.getInstance().uiHandler.hasMessages(0));
    }

    @Test
    public void initStartsTheNetworkHint() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Removing the active network and broadcasting the change makes a dialog titled "提示"
        // appear within 10 s.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(10000);
        assertEquals("提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
