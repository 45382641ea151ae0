/*
 * Starts a reward video request for the configured ad id and holds the state shared with
 * RewardVideoCallback and RewardAdListener. That state is the loaded ad and the extraData object
 * carrying the play state. The ad reference is cleared before each request, and Long.parseLong
 * throws NumberFormatException for a non-numeric adId.
 */
package com.gu.ads;

import android.app.Activity;

import cn.bb.sdk.api.KsAdSDK;
import cn.bb.sdk.api.KsRewardVideoAd;
import cn.bb.sdk.api.KsScene;

import com.android.support.sdk.Guda;
import com.guks.KsAd;
import com.guks.KsAdCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频加载器
 */
public final class RewardVideoLoader {

    // 广告对象
    public KsRewardVideoAd rewardVideoAd;

    /**
     * Shared with RewardAdListener, which overwrites the play-state key here on every start, end,
     * error and dismiss and then pushes the whole object.
     */
    JSONObject extraData = new JSONObject();

    /**
     * 加载激励视频
     *
     * @param activity    Activity对象
     * @param mAdConfig   广告配置
     * @param mAdCallBack 回调接口
     */
    public void loadRewardVideo(Activity activity, AdManager.AdConfig mAdConfig, KsAdCallBack mAdCallBack) {

        // 重置广告对象
        rewardVideoAd = null;

        // 创建场景Builder
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(mAdConfig.adId));

        // 构建场景对象
        KsScene mScene = builder.build();

        // 加载广告
        KsAdSDK.getLoadManager().loadRewardVideoAd(mScene, new RewardVideoCallback(this, mAdConfig, mAdCallBack, activity));
    }


    /**
     * 更新广告状态
     *
     * @param isReady 是否准备就绪
     */
    private void updateAdState(boolean isReady) {

        // A JSONException from put skips the push, so the previously pushed state stays in effect.
        try {
            extraData.put(AdStringCipher.decode("cb9efa19f5e477d92e488f"), isReady);
            Guda.setOtherAdJsonObect(extraData, KsAd.mClassLoader);
        } catch (JSONException ignore) {
        }
    }
}
