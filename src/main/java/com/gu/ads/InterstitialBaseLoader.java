package com.gu.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.bb.sdk.api.KsLoadManager;

import com.guks.KsAdCallBack;
import com.guks.KsAdResult;

/**
 * 插屏广告加载回调的基类: keeps the request, records show and click, and shows the ad once its
 * info is read.
 */
public abstract class InterstitialBaseLoader implements KsLoadManager.InterstitialAdListener {

    final Handler handler = new Handler(Looper.getMainLooper());
    final AdManager.AdConfig config;
    final KsAdCallBack callback;
    final Activity activity;
    AdInfoHolder adInfo;

    public InterstitialBaseLoader(AdManager.AdConfig config, KsAdCallBack callback, Activity activity) {
        this.config = config;
        this.callback = callback;
        this.activity = activity;
    }

    public abstract void showAd();

    public abstract void closeAd();

    @Override
    public void onError(int code, String msg) {
        reportError(code + " " + msg);
    }

    void reportError(String msg) {
        Log.e("KsAd", String.valueOf(msg));
        callback.result(KsAdResult.ERROR);
    }

    void recordClick() {
        callback.result(KsAdResult.CLICK);
    }

    void recordShow() {
        callback.result(KsAdResult.OPEN);
    }

    void displayAd(AdInfoHolder info) {
        adInfo = info;
        showAd();
    }
}
