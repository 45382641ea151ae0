package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for the vivo ads SDK's splash (the SDK is not available here). loadAd posts onAdReady
 * with a creative that holds a "Skip" button, then onAdShow, and onAdTimeOver SHOW_MILLIS later;
 * the skip button posts onAdSkip instead, a tap elsewhere onAdClick. An unusable id posts
 * onAdFailed. destroy cancels what is pending.
 */
public class UnifiedVivoSplashAd {
    public static final long SHOW_MILLIS = 5000L;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        if (!params.usable()) {
            handler.post(() -> listener.onAdFailed(params.badId()));
            return;
        }
        final FrameLayout view = new FrameLayout(activity);
        view.addView(AdParams.creative(activity, "AD", listener::onAdClick), new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            handler.post(listener::onAdSkip);
        });
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        handler.post(() -> listener.onAdReady(view));
        handler.post(listener::onAdShow);
        handler.postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
