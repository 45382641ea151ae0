/*
 * Base of the KS load listeners. It keeps the request's config, the game's callback and the
 * activity, and turns SDK events into KsAdResult values sent to that callback: ERROR, CLICK or
 * OPEN.
 */
package com.gu.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.guks.KsAdCallBack;
import com.guks.KsAdResult;

/**
 * 快手广告加载回调的共同基类: keeps the request and turns the SDK's events into results.
 */
abstract class KsAdBase {

    final Handler handler = new Handler(Looper.getMainLooper());
    final AdManager.AdConfig config;
    final KsAdCallBack callback;
    final Activity activity;

    KsAdBase(AdManager.AdConfig config, KsAdCallBack callback, Activity activity) {
        this.config = config;
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * The code and message are joined into one string, so code 1 with "x" logs as "1 x", and then
     * ERROR is sent.
     */
    public void onError(int code, String msg) {
        onAdFailed(code + " " + msg);
    }

    void onAdFailed(String msg) {
        Log.e("KsAd", String.valueOf(msg));
        callback.result(KsAdResult.ERROR);
    }

    void onAdClick() {
        callback.result(KsAdResult.CLICK);
    }

    void onPlayStart() {
        callback.result(KsAdResult.OPEN);
    }
}
