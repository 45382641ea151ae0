package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for the vivo ads SDK's reward video (the SDK is not available here). loadAd posts
 * onAdReady, or onAdFailed for an unusable id. showAd plays the video in a dialog: onAdShow, then
 * after VIDEO_MILLIS onRewardVerify and the dialog closes; closing it (onAdClose) before then
 * earns no reward. A tap on it posts onAdClick.
 */
public class UnifiedVivoRewardVideoAd {
    public static final long VIDEO_MILLIS = 15000L;

    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdParams.post(() -> {
            if (params.usable()) listener.onAdReady();
            else listener.onAdFailed(params.badId());
        });
    }

    public void showAd(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable end = () -> {
            listener.onRewardVerify();
            dialog.dismiss();
        };
        dialog.setContentView(AdParams.creative(activity, "VIDEO", listener::onAdClick));
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(end);
            AdParams.post(listener::onAdClose);
        });
        dialog.show();
        AdParams.post(listener::onAdShow);
        handler.postDelayed(end, VIDEO_MILLIS);
    }
}
