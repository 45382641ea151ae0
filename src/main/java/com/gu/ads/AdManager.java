package com.gu.ads;

import org.json.JSONObject;

/**
 * Holds one of each KS loader, the ad info handed over to the host SDK, and reaches the
 * interstitial that is showing.
 */
public final class AdManager {

    static AdManager instance;

    public final JSONObject otherAdJson = new JSONObject();

    public final RewardVideoLoader rewardVideoLoader = new RewardVideoLoader();
    public final FullScreenVideoLoader fullScreenVideoLoader = new FullScreenVideoLoader();
    public final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader();
    public final SplashAdLoader splashAdLoader = new SplashAdLoader();
    public final NativeAdLoader nativeAdLoader = new NativeAdLoader();
    public final NativeBannerAdLoader nativeBannerAdLoader = new NativeBannerAdLoader();

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Dismisses the interstitial's dialog; it is known only once its show has read it.
     */
    public void dismissInterstitial() {
        if (interstitialAdLoader.dialog != null) {
            interstitialAdLoader.dialog.dismiss();
        }
    }

    /**
     * One ad request: the slot id (numeric), how long a shown interstitial or native dialog stays,
     * whether the ad was preloaded, and whether a native ad shows in a dialog instead of its
     * container.
     */
    public static final class AdConfig {
        public String adId;
        public long timeoutMillis;
        public boolean preload;
        public boolean dialogMode;
    }
}
