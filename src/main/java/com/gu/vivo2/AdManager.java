/*
 * A single shared AdManager owns the five vivo adapters. Each adapter is built with this manager,
 * so it can set loaded and reach the containers and activity. Those fields are public and are not
 * set in this class. destroyAds tears down the banner and the native template and clears the
 * banner container. A static ProgressDialog covers full-screen loads, and the two time getters
 * read whole seconds from assets/otherWord.txt each time they are called.
 */
package com.gu.vivo2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.FrameLayout;

import com.gu.mobileada.GudaAd;

/**
 * Holds the vivo adapters that GudaAd drives, the containers they draw in, and whether an ad is
 * loaded.
 */
public final class AdManager {
    /**
     * Created by the first getInstance call and then shared by every caller.
     */
    private static AdManager instance;
    /**
     * Static and shared by all adapters. showLoadingDialog dismisses the old dialog before making
     * a new one, so at most one is held.
     */
    private static ProgressDialog loadingDialog;

    public FrameLayout container;
    public FrameLayout adContainer;
    public Activity activity;
    /**
     * Set to true by BaseAdLoader.handleShow, and set to false by handleFailure and destroyAds.
     */
    public boolean loaded;

    public final VivoNativeAdapter expressAd = new VivoNativeAdapter(this);
    public final VivoBannerAdapter bannerAd = new VivoBannerAdapter(this);
    public final VivoInterstitialAdapter fullScreenAd = new VivoInterstitialAdapter(this);
    public final VivoRewardVideoAdapter rewardAd = new VivoRewardVideoAdapter(this);
    /**
     * These are two separate instances of the same adapter, so each keeps its own request,
     * callback and ad object.
     */
    public final VivoRewardVideoAdapter videoAd = new VivoRewardVideoAdapter(this);

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Destroys the banner and the native template and empties the banner container.
     */
    public void destroyAds() {
        loaded = false;
        if (bannerAd.bannerAd != null) {
            bannerAd.bannerAd.destroy();
            bannerAd.bannerAd = null;
        }
        // Nulling the field after recycle and release makes a second destroyAds call skip the
        // template.
        if (expressAd.template != null) {
            expressAd.template.recycle();
            expressAd.template.release();
            expressAd.template = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Shown while a full-screen ad loads; its show or failure dismisses it.
     */
    static void showLoadingDialog(Activity activity) {
        dismissLoadingDialog();
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public static int getInsertRefreshTime() {
        // Parsed on every call after trimming, so " 30 " gives 30. Text that is not a whole number
        // makes Integer.parseInt throw NumberFormatException.
        return AdConfig.seconds(GudaAd.GuContext, AdConfig.INSERT_REFRESH_TIME);
    }

    public static int getBannerLoopTime() {
        return AdConfig.seconds(GudaAd.GuContext, AdConfig.BANNER_LOOP_TIME);
    }
}
