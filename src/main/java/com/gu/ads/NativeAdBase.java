package com.gu.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.bb.sdk.R;
import cn.bb.sdk.api.KsLoadManager;
import cn.bb.sdk.api.KsNativeAd;

import com.gu.util.FullScreenDialogUtil;
import com.guks.KsAdCallBack;
import com.guks.KsAdResult;

import java.util.Collections;

/**
 * 原生广告加载回调的基类: keeps the request, renders the ad once its info is ready, and binds its
 * views for clicks and, in a dialog, for closing.
 */
public abstract class NativeAdBase implements KsLoadManager.NativeAdListener {

    final Handler handler = new Handler(Looper.getMainLooper());
    final ViewGroup container;
    final KsAdCallBack callback;
    final Activity activity;
    final boolean dialogMode;
    AdInfoHolder adInfo;

    public NativeAdBase(ViewGroup container, AdManager.AdConfig config, KsAdCallBack callback, Activity activity) {
        this.container = container;
        this.callback = callback;
        this.activity = activity;
        this.dialogMode = config.dialogMode;
    }

    public abstract void onAdRender();

    @Override
    public void onError(int code, String msg) {
        onAdFailed(code + " " + msg);
    }

    void onAdFailed(String msg) {
        Log.e("KsAd", String.valueOf(msg));
        callback.result(KsAdResult.ERROR);
    }

    void onAdInfoReady(AdInfoHolder info) {
        adInfo = info;
        onAdRender();
    }

    /**
     * The close button of the ad dialog.
     */
    public void onAdClosed() {
        FullScreenDialogUtil.getInstance().closeClickableDialog();
        callback.result(KsAdResult.CLOSE);
    }

    void bindView(KsNativeAd nativeAd, View view) {
        nativeAd.registerViewForInteraction((ViewGroup) view, Collections.singletonList(view),
                new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View clicked, KsNativeAd ad) {
                        callback.result(KsAdResult.CLICK);
                    }
                });
    }

    void bindDialogView(KsNativeAd nativeAd, View view) {
        bindView(nativeAd, view);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClosed();
            }
        });
    }
}
