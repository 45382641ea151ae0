package com.gu.ads;

import android.app.Activity;
import android.util.Log;

import cn.bb.sdk.api.KsLoadManager;

import com.guks.KsAdCallBack;
import com.guks.KsAdResult;

/**
 * 激励视频加载回调的基类: keeps the request and turns the video's events into results.
 */
public abstract class RewardAdBase implements KsLoadManager.RewardVideoAdListener {

    final AdManager.AdConfig config;
    final KsAdCallBack callback;
    final Activity activity;

    public RewardAdBase(AdManager.AdConfig config, KsAdCallBack callback, Activity activity) {
        this.config = config;
        this.callback = callback;
        this.activity = activity;
    }

    public abstract void onAdClosed();

    public abstract void onAdRender();

    @Override
    public void onError(int code, String msg) {
        onAdFailed(code + " " + msg);
    }

    void onAdFailed(String msg) {
        Log.e("KsAd", String.valueOf(msg));
        callback.result(KsAdResult.ERROR);
    }

    void onAdClick() {
        callback.result(KsAdResult.CLICK);
    }

    void onPlayStart() {
        callback.result(KsAdResult.OPEN);
    }

    void onRewardEarned() {
        callback.result(KsAdResult.REWARD);
    }
}
