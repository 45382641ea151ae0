package com.gu.ads;

import android.app.Activity;

import cn.bb.sdk.api.KsLoadManager;

import com.guks.KsAdCallBack;

/**
 * 全屏视频加载回调的基类: keeps the request and turns the video's events into results.
 */
public abstract class FullScreenAdBase extends KsAdBase implements KsLoadManager.FullScreenVideoAdListener {

    public FullScreenAdBase(AdManager.AdConfig config, KsAdCallBack callback, Activity activity) {
        super(config, callback, activity);
    }

    public abstract void onAdClosed();

    public abstract void onAdRender();
}
