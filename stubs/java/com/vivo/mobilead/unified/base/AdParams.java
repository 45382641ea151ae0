package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the vivo ads SDK's request parameters (the SDK is not available here), with what
 * the stand-in ads share. A usable position id is 32 hexadecimal digits, the form vivo hands out;
 * an ad with any other id fails with BAD_ID. Every ad event is posted on the main looper.
 */
public class AdParams {
    public static final int BAD_ID = 40001;

    public final String positionId;
    public int refreshIntervalSeconds;
    public int fetchTimeout;
    public int splashOrientation;

    protected AdParams(String positionId) {
        this.positionId = positionId;
    }

    public boolean usable() {
        return positionId != null && positionId.matches("[0-9a-fA-F]{32}");
    }

    public VivoAdError badId() {
        return new VivoAdError(BAD_ID, "unusable position id: " + positionId);
    }

    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /**
     * The stand-in's creative: a plain labelled block; a tap on it posts onClick.
     */
    public static TextView creative(Context context, String label, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x41, 0x5F, 0xD8));
        view.setMinHeight(150);
        view.setOnClickListener(v -> post(onClick));
        return view;
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String positionId) {
            params = new AdParams(positionId);
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            params.refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setFetchTimeout(int millis) {
            params.fetchTimeout = millis;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            params.splashOrientation = orientation;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
