package com.gu.ads.provider;

import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.gu.ads.AdStringCipher;
import com.gubd.sdk.BdAdCallBack;

public final class BaiduFullScreenAdapter extends BaseAdAdapter {
    FullScreenVideoAd fullScreenVideoAd;

    protected final void requestAd() {
    }

    public BaiduFullScreenAdapter(AdManager adManager) {
        super(AdStringCipher.decode("e089ef04f6ff77d92e488f"), adManager);
    }

    public final void release() {
    }

    /**
     * Uses the three-argument load, so the container is null for this adapter.
     */
    public final void load(final Activity activity, final BdAdCallBack callback, final AdSettings.Config config) {
        super.load(activity, callback, config);
        fullScreenVideoAd = new FullScreenVideoAd(activity, config.adId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                onAdShown();
            }

            @Override
            public void playCompletion() {
            }

            @Override
            public void onAdClick() {
                onAdClicked();
            }

            @Override
            public void onAdClose(float v) {
                onAdClosed();
            }

            @Override
            public void onAdSkip(float v) {
            }

            @Override
            public void onAdFailed(String s) {
                onError(s);
            }

            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads; OPEN is reported only when onAdShow fires.
                fullScreenVideoAd.show();
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }
        });
        // load must be called after the listener is in place, and the timeout is already armed by
        // super.load.
        fullScreenVideoAd.load();
    }
}
