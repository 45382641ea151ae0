package com.gubd.sdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.gu.ads.provider.AdManager;
import com.gu.ads.provider.AdSettings;
import com.gu.ads.provider.BaiduBannerAdapter;
import com.gu.ads.provider.BaiduFeedAdapter;
import com.gu.ads.provider.BaiduFullScreenAdapter;

/**
 * Static facade for the Baidu adapters; appKey goes with every report to Guda.
 */
public class BdSdk {

    public static String appKey;

    public static void showFullScreen(Activity activity, BdAdCallBack callback, AdSettings.Config config) {
        new BaiduFullScreenAdapter(attach(activity)).load(activity, callback, config);
    }

    public static void showFeed(Activity activity, BdAdCallBack callback, AdSettings.Config config) {
        AdManager manager = attach(activity);
        new BaiduFeedAdapter(manager).load(activity, manager.topLayout, callback, config);
    }

    public static void showBanner(Activity activity, BdAdCallBack callback, AdSettings.Config config) {
        AdManager manager = attach(activity);
        new BaiduBannerAdapter(manager).load(activity, manager.topLayout, callback, config);
    }

    /**
     * The adapters post their timeout on topLayout, so a new one is added to each activity before
     * its first load.
     */
    private static AdManager attach(Activity activity) {
        AdManager manager = AdManager.getInstance();
        if (manager.topLayout == null || manager.topLayout.getContext() != activity) {
            manager.topLayout = new FrameLayout(activity);
            activity.addContentView(manager.topLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return manager;
    }
}
