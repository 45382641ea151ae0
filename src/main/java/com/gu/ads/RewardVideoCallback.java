/*
 * Handles the result of a reward video request. It keeps the first ad in the loader, picks a
 * landscape or portrait play config from the activity's current orientation, attaches a
 * RewardAdListener and shows the ad at once. READY_AD is reported after the show call. A null or
 * empty list goes to onAdFailed.
 */
package com.gu.ads;

import android.app.Activity;
import android.content.res.Configuration;

import cn.bb.sdk.api.KsRewardVideoAd;
import cn.bb.sdk.api.KsVideoPlayConfig;

import com.guks.KsAdCallBack;
import com.guks.KsAdResult;

import java.util.List;

/**
 * 激励广告回调接口
 */
public final class RewardVideoCallback extends RewardAdBase {

    final RewardVideoLoader loader;

    public RewardVideoCallback(RewardVideoLoader loader, AdManager.AdConfig adConfig, KsAdCallBack callback, Activity activity) {
        super(adConfig, callback, activity);
        this.loader = loader;
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {

        if (adList != null && adList.size() > 0) {

            // Only the first ad is used; any further entries are ignored.
            loader.rewardVideoAd = adList.get(0);

            // Stays null when the orientation is neither landscape nor portrait, and is then
            // passed to showRewardVideoAd as null.
            KsVideoPlayConfig videoPlayConfig = null;

            // 获取横屏状态
            int orientation = activity.getResources().getConfiguration().orientation;

            // 横屏
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(true)
                        .build();

            } // 竖屏
            else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
            }

            // The listener is attached before the show call, so it is in place for every play
            // event of this showing.
            loader.rewardVideoAd.setRewardAdInteractionListener(new RewardAdListener(this));
            loader.rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);

            // 回调准备好
            callback.result(KsAdResult.READY_AD);

        } else {
            onAdFailed(AdStringCipher.decode("447a0994232cc421c0c55f3eb79ddc"));
        }
    }

    /**
     * Only onRewardVideoAdLoad acts on a load result; this and the two overrides below do nothing.
     */
    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> list) {
        // Nothing
    }

    @Override
    public void onAdClosed() {
        // Nothing
    }

    @Override
    public void onAdRender() {
        // Nothing
    }
}
