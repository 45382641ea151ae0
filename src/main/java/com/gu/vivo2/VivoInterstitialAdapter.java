/*
 * Loads a vivo unified interstitial and shows it as soon as the SDK reports it ready. Show, click
 * and failure events go to BaseAdLoader's handlers. onAdClose does nothing and clearAd is empty,
 * so this class performs no teardown of its own.
 */
package com.gu.vivo2;

import android.app.Activity;
import android.view.ViewGroup;

import com.gu.ads.AdStringCipher;
import com.gu.mobilead.GudaAdCallback;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public final class VivoInterstitialAdapter extends BaseAdLoader {

    /**
     * Replaced on each loadAd call and read by the ready callback.
     */
    UnifiedVivoInterstitialAd interstitialAd;

    public VivoInterstitialAdapter(AdManager adManager) {
        super(AdStringCipher.decode("c684da01f6f258e6235b8fe33c7527b3e6"), adManager);
    }

    @Override
    public final void loadAd(
            Activity activity,
            ViewGroup parent,
            GudaAdCallback adCallback,
            AdConfig.AdSettings settings
    ) {
        super.loadAd(activity, parent, adCallback, settings);
        final AdParams.Builder builder = new AdParams.Builder(settings.adUnitId);
        interstitialAd = new UnifiedVivoInterstitialAd(activity, builder.build(), new UnifiedVivoInterstitialAdListener() {
                @Override
                public void onAdReady() {
                    // Shows immediately on ready, so the interstitial appears without a separate
                    // show call from the host.
                    if (interstitialAd != null) { interstitialAd.showAd(); }
                }

                @Override
                public void onAdShow() {
                    handleShow();
                }

                @Override
                public void onAdClose() {}

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    // 广告加载失败的回调
                    AdStringCipher.decode("ce94ca");
                    String errorReason = AdStringCipher.decode("c79fdb1ee8b34cc32d17") + vivoAdError.getMsg();
                    // Only the SDK error code, converted to text, reaches handleFailure.
                    handleFailure(vivoAdError.getCode() + "");
                }

                @Override
                public void onAdClick() {
                    handleClick();
                }
        });

        interstitialAd.loadAd();
    }

    @Override
    protected final void clearAd() {}
}
