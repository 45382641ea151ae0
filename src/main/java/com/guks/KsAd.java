package com.guks;

import android.app.Activity;
import android.view.ViewGroup;

import com.gu.ads.AdManager;

/**
 * Static facade that forwards each KS ad kind to its loader on the AdManager singleton.
 */
public class KsAd {

    public static ClassLoader mClassLoader;

    /**
     * Keeps the host's class loader, which the loaders hand over with their ad info.
     */
    public static void init(ClassLoader c) {
        mClassLoader = c;
    }

    public static void showSplash(Activity activity, AdManager.AdConfig config, KsAdCallBack callback) {
        AdManager.getInstance().splashAdLoader.loadSplashAd(activity, config, callback);
    }

    public static void showInsert(Activity activity, AdManager.AdConfig config, KsAdCallBack callback) {
        AdManager.getInstance().interstitialAdLoader.loadInterstitialAd(activity, config, callback);
    }

    public static void showFullScreen(Activity activity, AdManager.AdConfig config, KsAdCallBack callback) {
        AdManager.getInstance().fullScreenVideoLoader.loadFullScreenVideo(activity, config, callback);
    }

    public static void displayRewardVideoAd(Activity activity, AdManager.AdConfig config, KsAdCallBack callback) {
        AdManager.getInstance().rewardVideoLoader.loadRewardVideo(activity, config, callback);
    }

    /**
     * A native ad in the container, or in a dialog when config.dialogMode is set.
     */
    public static void showNative(Activity activity, ViewGroup container, AdManager.AdConfig config, KsAdCallBack callback) {
        AdManager.getInstance().nativeAdLoader.loadNativeAd(container, activity, config, callback);
    }

    public static void showBanner(Activity activity, ViewGroup container, AdManager.AdConfig config, KsAdCallBack callback) {
        AdManager.getInstance().nativeBannerAdLoader.loadAd(container, activity, config, callback);
    }
}
