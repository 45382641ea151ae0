package com.baidu.mobads.sdk.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Baidu mobads SDK's full-screen video ad (the SDK is not available here).
 * An ad place id is usable when it is non-empty and all digits; load answers onAdLoaded for a
 * usable id and onAdFailed for any other. show opens a full-screen dialog: onAdShow, then
 * onAdClick for a tap on it and onAdClose when it is dismissed.
 * Every event runs on the main looper.
 */
public class FullScreenVideoAd {
    private final Context context;
    private final String adId;
    private final FullScreenVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FullScreenVideoAd(Context context, String adId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public void load() {
        if (!TextUtils.isEmpty(adId) && TextUtils.isDigitsOnly(adId)) {
            handler.post(listener::onAdLoaded);
        } else {
            handler.post(() -> listener.onAdFailed("unusable ad place id: " + adId));
        }
    }

    public void show() {
        TextView content = new TextView(context);
        content.setText("Ad " + adId);
        content.setOnClickListener(v -> listener.onAdClick());
        Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> listener.onAdClose(1f));
        dialog.show();
        handler.post(listener::onAdShow);
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void playCompletion();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onAdFailed(String message);

        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
