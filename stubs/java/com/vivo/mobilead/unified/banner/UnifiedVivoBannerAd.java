package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for the vivo ads SDK's banner (the SDK is not available here). loadAd posts onAdReady
 * with a creative view and onAdShow, or onAdFailed for an unusable id; a tap on the view posts
 * onAdClick. Nothing is posted once destroyed.
 */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (!params.usable()) {
            AdParams.post(() -> { if (!destroyed) listener.onAdFailed(params.badId()); });
            return;
        }
        AdParams.post(() -> { if (!destroyed) listener.onAdReady(AdParams.creative(activity, "AD", listener::onAdClick)); });
        AdParams.post(() -> { if (!destroyed) listener.onAdShow(); });
    }

    public void destroy() {
        destroyed = true;
    }
}
