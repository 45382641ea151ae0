package com.gu.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.bb.sdk.api.KsLoadManager;
import cn.bb.sdk.core.response.model.AdInfo;
import cn.bb.sdk.core.response.model.AdTemplate;

import com.guks.KsAdCallBack;
import com.guks.KsAdResult;

/**
 * 开屏广告加载回调的基类: keeps the request, records show and click, and shows the ad once its
 * info is read.
 */
public abstract class SplashBaseLoader implements KsLoadManager.SplashScreenAdListener {

    final Handler handler = new Handler(Looper.getMainLooper());
    final AdManager.AdConfig config;
    final KsAdCallBack callback;
    final Activity activity;
    AdInfoHolder adInfo;

    public SplashBaseLoader(AdManager.AdConfig config, KsAdCallBack callback, Activity activity) {
        this.config = config;
        this.callback = callback;
        this.activity = activity;
    }

    public abstract void clearContainer();

    public abstract void showSplashAd();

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

    /**
     * Reads the first ad's link from the template, the market link before the deeplink; a null
     * template gives an empty info.
     */
    AdInfoHolder parseTemplate(AdTemplate template) {
        AdInfoHolder info = new AdInfoHolder();
        if (template != null && template.adInfoList != null && !template.adInfoList.isEmpty()) {
            AdInfo.AdConversionInfo conversion = template.adInfoList.get(0).adConversionInfo;
            info.jumpUrl = TextUtils.isEmpty(conversion.marketUrl) ? conversion.deeplinkUrl : conversion.marketUrl;
        }
        return info;
    }

    void displayAd(AdInfoHolder info) {
        adInfo = info;
        showSplashAd();
    }
}
