/*
 * Exercises the splash path: SdkHelper.showSplash puts a full-size cover as the last child of the
 * activity's content view, with the ad inside it. The cover is emptied on skip or when the show
 * time runs out. setUp clears the SdkHelper singleton by reflection and points
 * VivoSdkManager.currentActivity at the new activity, whose content view the tests inspect.
 */
package com.gu.vivo2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.gu.build.config.SdkHelper;
import com.gu.build.config.VivoSdkManager;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VivoSplashAdapterTest {
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() throws Exception {
        Field instance = SdkHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        VivoSdkManager.currentActivity = activity;
    }

    private ViewGroup showSplash() {
        SdkHelper.getInstance().showSplash();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest child of content is taken as the cover; it must match its parent both ways
        // and hold exactly one view, the ad.
        ViewGroup cover = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, cover.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, cover.getLayoutParams().height);
        assertEquals(1, cover.getChildCount());
        return cover;
    }

    @Test
    public void splashCoversTheActivityUntilSkipOrTimeOver() {
        ViewGroup cover = showSplash();
        ViewGroup ad = (ViewGroup) cover.getChildAt(0);
        // The ad's second child acts as the skip control: clicking it and idling empties the
        // cover.
        ad.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, cover.getChildCount());

        // A second splash reuses the same cover rather than adding another, and five seconds of
        // looper time empty it without any click.
        assertSame(cover, showSplash());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, cover.getChildCount());
    }

    @Test
    public void failedSplashReportsItsCodeAndCoversNothing() {
        final List<String> results = new ArrayList<>();
        // Settings parsed from JSON with the id bad, which the adapter cannot use.
        AdConfig.AdSettings settings = AdConfig.AdSettings.parse("{\"placement\":\"s\",\"id\":\"bad\"}", "");
        int layers = content.getChildCount();
        new VivoSplashAdapter(AdManager.getInstance()).loadAd(activity, null, new GudaAdCallback() {
            public void result(GudaAdResult result, String extra) {
                results.add(result + ":" + extra);
            }
            public void onVideoCompletion() {}
            public void onVideoStart() {}
            public void onVideoClose() {}
            public void onVideoFailure() {}
        }, settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ERROR:40001"), results);
        // The failure adds no view, so the content child count is unchanged.
        assertEquals(layers, content.getChildCount());
    }
}
