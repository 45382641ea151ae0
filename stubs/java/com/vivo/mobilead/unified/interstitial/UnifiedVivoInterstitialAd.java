package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for the vivo ads SDK's interstitial (the SDK is not available here). loadAd posts
 * onAdReady, or onAdFailed for an unusable id; showAd opens the creative in a dialog and posts
 * onAdShow; a tap on it posts onAdClick, dismissing it posts onAdClose.
 */
public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdParams.post(() -> {
            if (params.usable()) listener.onAdReady();
            else listener.onAdFailed(params.badId());
        });
    }

    public void showAd() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(AdParams.creative(activity, "AD", listener::onAdClick));
        dialog.setOnDismissListener(d -> AdParams.post(listener::onAdClose));
        dialog.show();
        AdParams.post(listener::onAdShow);
    }
}
