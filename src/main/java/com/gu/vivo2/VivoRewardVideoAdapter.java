/*
 * Loads a vivo reward video for the unit id in the settings and shows it as soon as it is ready.
 * Every show, click, failure, reward and close goes to the GudaAd callback through BaseAdLoader.
 */
package com.gu.vivo2;

import android.app.Activity;
import android.view.ViewGroup;

import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * Reward video adapter: shows the video right after it loads and reports REWARD when the video
 * earns it, then CLOSE.
 */
public final class VivoRewardVideoAdapter extends BaseAdLoader {

    UnifiedVivoRewardVideoAd rewardVideoAd;

    public VivoRewardVideoAdapter(AdManager adManager) {
        super("reward video", adManager);
    }

    @Override
    public final void loadAd(
            Activity activity,
            ViewGroup parent,
            GudaAdCallback adCallback,
            AdConfig.AdSettings settings
    ) {
        super.loadAd(activity, parent, adCallback, settings);
        // The only setting the request takes is the ad unit id.
        final AdParams.Builder builder = new AdParams.Builder(settings.adUnitId);
        rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, builder.build(), new UnifiedVivoRewardVideoAdListener() {
                @Override
                public void onAdReady() {
                    // The show uses currentActivity, which was saved by the latest loadAd.
                    if (rewardVideoAd != null) { rewardVideoAd.showAd(currentActivity); }
                }

                @Override
                public void onAdShow() {
                    // Marks the manager as loaded and dismisses the loading dialog before OPEN is
                    // reported.
                    handleShow();
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    // The error code goes out as text in the extra, so code 402 becomes "402".
                    handleFailure(vivoAdError.getCode() + "");
                }

                @Override
                public void onAdClick() {
                    handleClick();
                }

                @Override
                public void onRewardVerify() {
                    // REWARD is reported on its own, apart from CLOSE, so a caller that grants
                    // rewards has to act on REWARD.
                    report(GudaAdResult.REWARD, "");
                }

                @Override
                public void onAdClose() {
                    report(GudaAdResult.CLOSE, "");
                }
        });

        // The load starts only once the listener is attached. Nothing is shown until onAdReady.
        rewardVideoAd.loadAd();
    }

    /**
     * Does nothing, so the ad object stays until the next loadAd replaces it.
     */
    @Override
    protected final void clearAd() {}
}
