/*
 * Base of the KS reward video listeners. It adds REWARD to the shared ERROR, CLICK and OPEN
 * results.
 */
package com.gu.ads;

import android.app.Activity;

import cn.bb.sdk.api.KsLoadManager;

import com.guks.KsAdCallBack;
import com.guks.KsAdResult;

/**
 * 激励视频加载回调的基类: keeps the request and turns the video's events into results.
 */
public abstract class RewardAdBase extends KsAdBase implements KsLoadManager.RewardVideoAdListener {

    public RewardAdBase(AdManager.AdConfig config, KsAdCallBack callback, Activity activity) {
        super(config, callback, activity);
    }

    public abstract void onAdClosed();

    public abstract void onAdRender();

    /**
     * REWARD goes to the same callback as every other result of this request.
     */
    void onRewardEarned() {
        callback.result(KsAdResult.REWARD);
    }
}
