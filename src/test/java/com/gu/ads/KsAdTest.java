/*
 * Robolectric tests driving each KsAd entry point (full-screen video, rewarded video, banner,
 * native, splash and interstitial) on a real activity whose content is a FrameLayout container,
 * recording KsAdResult values in order. setUp clears AdManager.instance and resets the KsAdSDK
 * switches fill, adEnable, materialType, imageUrl and playError, so each test sets only what it
 * varies; KsAd.init is given the test class loader before every test. Time is advanced with the
 * looper idle helpers, and creatives are tapped through the views the dialogs hold.
 */
package com.gu.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bb.sdk.R;
import cn.bb.sdk.api.KsAdSDK;

import com.gu.util.FullScreenDialogUtil;
import com.guks.KsAd;
import com.guks.KsAdCallBack;
import com.guks.KsAdResult;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static com.guks.KsAdResult.*;

/** Each KS loader through KsAd, against the KS stand-in, on an activity. */
@RunWith(RobolectricTestRunner.class)
public class KsAdTest {

    Activity activity;
    FrameLayout container;
    final List<KsAdResult> results = new ArrayList<>();
    final KsAdCallBack callBack = results::add;

    @Before
    public void setUp() {
        AdManager.instance = null;
        KsAdSDK.fill = true;
        KsAdSDK.adEnable = true;
        KsAdSDK.materialType = 1;
        KsAdSDK.imageUrl = null;
        KsAdSDK.playError = null;
        KsAd.init(getClass().getClassLoader());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The container is made the content view so that views added to it are attached to the
        // window.
        activity.setContentView(container);
    }

    static AdManager.AdConfig config(String adId) {
        AdManager.AdConfig config = new AdManager.AdConfig();
        config.adId = adId;
        // A ten-second timeout; the native dialog test relies on this value to close the dialog.
        config.timeoutMillis = 10000;
        return config;
    }

    static void idle(long millis) {
        // Runs every main-looper task that falls due within the period; idle() below runs only
        // what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "land")
    public void fullScreenVideoShowsInActivityOrientationAndReportsOneClick() {
        KsAd.showFullScreen(activity, config("1001"), callBack);
        idle();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown.isShowing());
        // Under the land qualifier, the dialog window asks for landscape, matching the activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, shown.getWindow().getAttributes().screenOrientation);
        // Two taps produce only one CLICK in the results.
        tapCreative(shown);
        tapCreative(shown);
        // VIDEO_MILLIS lets playback finish; dismissing afterwards adds no CLOSE, so the results
        // end at CLICK.
        idle(KsAdSDK.VIDEO_MILLIS);
        shown.dismiss();
        idle();
        assertEquals(Arrays.asList(READY_AD, OPEN, CLICK), results);
    }

    @Test
    public void fullScreenVideoFailsOnEmptyListOrDisabledAd() {
        // With fill off, the empty ad list gives ERROR at once.
        KsAdSDK.fill = false;
        KsAd.showFullScreen(activity, config("1001"), callBack);
        idle();
        assertEquals(Arrays.asList(ERROR), results);

        results.clear();
        KsAdSDK.fill = true;
        // With the ad disabled, ERROR arrives and no dialog is ever shown.
        KsAdSDK.adEnable = false;
        KsAd.showFullScreen(activity, config("1001"), callBack);
        idle(KsAdSDK.VIDEO_MILLIS);
        assertEquals(Arrays.asList(ERROR), results);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unusableIdsFail() {
        // The id "0" fails through the callback with ERROR.
        KsAd.displayRewardVideoAd(activity, config("0"), callBack);
        idle();
        assertEquals(Arrays.asList(ERROR), results);
        // A non-numeric id stops at Long.parseLong, before any request.
        assertThrows(NumberFormatException.class, () -> KsAd.displayRewardVideoAd(activity, config("abc"), callBack));
    }

    @Test
    public void rewardVideoIsReadyAfterShowThenRewardsAndCloses() {
        // A one-element array lets the lambda record a value.
        final boolean[] shownWhenReady = new boolean[1];
        KsAd.displayRewardVideoAd(activity, config("2001"), result -> {
            // This records whether the dialog is already showing when READY_AD arrives, showing
            // that ready is reported after the show.
            if (result == READY_AD) shownWhenReady[0] = ShadowAlertDialog.getLatestAlertDialog().isShowing();
            results.add(result);
        });
        idle(KsAdSDK.VIDEO_MILLIS);
        // Dismissing after playback adds CLOSE after REWARD.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        idle();
        assertTrue(shownWhenReady[0]);
        assertEquals(Arrays.asList(READY_AD, OPEN, REWARD, CLOSE), results);
    }

    @Test
    public void rewardVideoPlayErrorFailsWithBothCodes() {
        // Both error codes, 3 and 7, must appear in that order in the first message logged under
        // the KsAd tag.
        KsAdSDK.playError = new int[]{3, 7};
        ShadowLog.clear();
        KsAd.displayRewardVideoAd(activity, config("2001"), callBack);
        idle(KsAdSDK.VIDEO_MILLIS);
        assertEquals(Arrays.asList(READY_AD, ERROR), results);
        // The separators are hidden strings, which decode to null here.
        assertTrue(ShadowLog.getLogsForTag("KsAd").get(0).msg.matches(".*3.*7"));
    }

    @Test
    public void bannerVideoIsSizedAddedAndBoundBeforeReady() {
        // The child count is captured at READY_AD, so the banner must already have been added when
        // ready is reported.
        final int[] childrenWhenReady = new int[1];
        KsAd.showBanner(activity, container, config("3001"), result -> {
            if (result == READY_AD) childrenWhenReady[0] = container.getChildCount();
            results.add(result);
        });
        idle();
        assertEquals(1, childrenWhenReady[0]);
        View banner = container.getChildAt(0);
        ViewGroup videoContainer = banner.findViewById(R.id.fl_video_container);
        // The video view is bound into fl_video_container.
        assertEquals(1, videoContainer.getChildCount());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, banner.getLayoutParams().width);
        // The banner takes the full screen width, and its height is that width divided by 7.2 and
        // rounded; for example, a 720 px screen gives 100 px.
        assertEquals(Math.round(width / 7.2f), banner.getLayoutParams().height);
        banner.performClick();
        idle();
        assertEquals(Arrays.asList(READY_AD, CLICK), results);
    }

    @Test
    public void bannerImageLoadsWithPicassoAndMaterialThreeFails() throws Exception {
        final List<String> requested = new ArrayList<>();
        // The Picasso singleton gets a handler that serves "ks" URIs with a 72×10 bitmap and
        // records each URI it is asked for.
        Picasso.setSingletonInstance(new Picasso.Builder(activity).addRequestHandler(new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request data) {
                return "ks".equals(data.uri.getScheme());
            }

            @Override
            public Result load(Request request, int networkPolicy) {
                requested.add(request.uri.toString());
                return new Result(Bitmap.createBitmap(72, 10, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
            }
        }).build());
        KsAdSDK.materialType = 2;
        KsAdSDK.imageUrl = "ks://image/1";
        KsAd.showBanner(activity, container, config("3001"), callBack);
        idle();
        ImageView image = container.getChildAt(0).findViewById(R.id.iv_image);
        // Picasso decodes off the main thread, so the loop sleeps and idles up to 100 times, about
        // two seconds of real sleep in total, until the drawable is set.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(250);
        }
        assertEquals(Arrays.asList("ks://image/1"), requested);
        assertTrue(image.getDrawable() != null);

        results.clear();
        // Material type 3 in a banner reports ERROR and then READY_AD, and nothing is added to the
        // container.
        KsAdSDK.materialType = 3;
        KsAd.showBanner(activity, container, config("3001"), callBack);
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList(ERROR, READY_AD), results);
    }

    @Test
    @Config(qualifiers = "land")
    public void nativeBannerTakesImageMaterialThreeSizedFromShortSide() {
        // Native takes material type 3 as an image; in landscape the short side is the height, the
        // width is 0.9 × side truncated, and the height is side / 7.2 rounded.
        KsAdSDK.materialType = 3;
        KsAd.showNative(activity, container, config("4001"), callBack);
        idle();
        View banner = container.getChildAt(0);
        assertTrue(banner.findViewById(R.id.iv_image) != null);
        int side = activity.getResources().getDisplayMetrics().heightPixels;
        assertEquals((int) (side * 0.9d), banner.getLayoutParams().width);
        assertEquals(Math.round(side / 7.2f), banner.getLayoutParams().height);
        assertEquals(Arrays.asList(READY_AD), results);
    }

    @Test
    public void nativeDialogOpensClosesByButtonAndClosesItselfAfterTimeout() {
        AdManager.AdConfig config = config("4001");
        // In dialog mode the native ad shows in the FullScreenDialogUtil dialog instead of the
        // container, and OPEN arrives before READY_AD.
        config.dialogMode = true;
        KsAd.showNative(activity, container, config, callBack);
        idle();
        Dialog dialog = FullScreenDialogUtil.getInstance().mDialog;
        assertTrue(dialog.isShowing());
        View content = dialog.findViewById(R.id.fl_video_container);
        assertEquals(1, ((ViewGroup) content).getChildCount());
        // The parent of the content view is 360 dp wide, converted here to pixels.
        int width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, activity.getResources().getDisplayMetrics()));
        assertEquals(width, ((View) content.getParent()).getLayoutParams().width);
        // The close button dismisses the dialog synchronously and reports CLOSE.
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(OPEN, READY_AD, CLOSE), results);

        KsAd.showNative(activity, container, config, callBack);
        idle();
        Dialog second = FullScreenDialogUtil.getInstance().mDialog;
        // The dialog stays until timeoutMillis: it is still showing at 9900 ms and closes in the
        // last 100 ms.
        idle(config.timeoutMillis - 100);
        assertTrue(second.isShowing());
        idle(100);
        assertFalse(second.isShowing());
    }

    @Test
    public void splashIsRemovedAfterEightSecondsUnlessClicked() {
        KsAd.showSplash(activity, config("5001"), callBack);
        idle();
        SplashAdLoader loader = AdManager.getInstance().splashAdLoader;
        // The splash container is added directly to the activity's content view.
        assertSame(activity.findViewById(android.R.id.content), loader.container.getParent());
        assertEquals(1, loader.container.getChildCount());
        // Removal happens at 8000 ms: at 7900 ms the child is still there.
        idle(8000 - 100);
        assertEquals(1, loader.container.getChildCount());
        idle(100);
        assertEquals(0, loader.container.getChildCount());
        assertEquals(Arrays.asList(READY_AD, OPEN), results);

        results.clear();
        KsAd.showSplash(activity, config("5001"), callBack);
        idle();
        // Clicking the splash view (through the loader reference saved from the first show) stops
        // the removal: after eight seconds the child remains, and CLICK is added.
        loader.view.performClick();
        idle(8000);
        assertEquals(1, loader.container.getChildCount());
        assertEquals(Arrays.asList(READY_AD, OPEN, CLICK), results);
    }

    @Test
    public void interstitialShowsInDialogAndReportsItsClick() {
        AdManager.AdConfig config = config("6001");
        KsAd.showInsert(activity, config, callBack);
        idle();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown.isShowing());
        tapCreative(shown);
        idle();
        assertEquals(Arrays.asList(READY_AD, OPEN, CLICK), results);
        // The dialog is read by a hidden field name, which finds nothing here.
        InterstitialAdLoader loader = AdManager.getInstance().interstitialAdLoader;
        assertNull(loader.dialog);
    }

    /** A tap on the stand-in's creative, the view the dialog shows. */
    static void tapCreative(AlertDialog dialog) {
        // android.R.id.custom holds the view set on the AlertDialog, and its first child is
        // tapped.
        ViewGroup custom = dialog.findViewById(android.R.id.custom);
        custom.getChildAt(0).performClick();
    }
}
