package com.gu.ads.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.android.support.sdk.Guda;
import com.gubd.sdk.BdAdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAdAdapterTest {

    /**
     * The config reply comes only through reportAdReady, whose request JSON is keyed by hidden
     * names: with no key it fails before Guda.reportAd, so configHandler never runs.
     */
    @Test
    public void readyIsSentButTheConfigReplyNeverComesWithHiddenKeys() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BdAdResult> results = new ArrayList<>();
        AdSettings.Config config = new AdSettings.Config();
        config.adId = "2058630";
        AdManager.getInstance().topLayout = new FrameLayout(activity);
        activity.setContentView(AdManager.getInstance().topLayout);
        BaseAdAdapter adapter = new BaiduBannerAdapter(AdManager.getInstance());
        adapter.load(activity, null, results::add, config);
        adapter.showAd = false;
        Guda.serverConfig = "not json";
        AdRenderInfo info = new AdRenderInfo();
        info.key = "creative-1";
        adapter.reportAdReady(info);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(BdAdResult.READY_AD), results);
        assertFalse(adapter.showAd);
    }
}
