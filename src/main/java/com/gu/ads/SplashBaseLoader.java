package com.gu.ads;

import android.app.Activity;
import android.text.TextUtils;

import cn.bb.sdk.api.KsLoadManager;
import cn.bb.sdk.core.response.model.AdInfo;
import cn.bb.sdk.core.response.model.AdTemplate;

import com.guks.KsAdCallBack;

/**
 * 开屏广告加载回调的基类: keeps the request, records show and click, and shows the ad once its
 * info is read.
 */
public abstract class SplashBaseLoader extends KsAdBase implements KsLoadManager.SplashScreenAdListener {

    AdInfoHolder adInfo;

    public SplashBaseLoader(AdManager.AdConfig config, KsAdCallBack callback, Activity activity) {
        super(config, callback, activity);
    }

    public abstract void clearContainer();

    public abstract void showSplashAd();

    void reportError(String msg) {
        onAdFailed(msg);
    }

    void recordClick() {
        onAdClick();
    }

    void recordShow() {
        onPlayStart();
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
