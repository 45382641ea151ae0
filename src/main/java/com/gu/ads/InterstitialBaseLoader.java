package com.gu.ads;

import android.app.Activity;

import cn.bb.sdk.api.KsLoadManager;

import com.guks.KsAdCallBack;

/**
 * 插屏广告加载回调的基类: keeps the request, records show and click, and shows the ad once its
 * info is read.
 */
public abstract class InterstitialBaseLoader extends KsAdBase implements KsLoadManager.InterstitialAdListener {

    AdInfoHolder adInfo;

    public InterstitialBaseLoader(AdManager.AdConfig config, KsAdCallBack callback, Activity activity) {
        super(config, callback, activity);
    }

    public abstract void showAd();

    public abstract void closeAd();

    void reportError(String msg) {
        onAdFailed(msg);
    }

    void recordClick() {
        onAdClick();
    }

    void recordShow() {
        onPlayStart();
    }

    void displayAd(AdInfoHolder info) {
        adInfo = info;
        showAd();
    }
}
