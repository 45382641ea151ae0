/*
 * Base of the KS native ad listeners. It stores the loaded ad's info, then calls the subclass's
 * onAdRender to build the view. bindView makes that view report clicks as CLICK; bindDialogView
 * also wires a close button that dismisses the ad dialog and reports CLOSE.
 */
package com.gu.ads;

import android.app.Activity;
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
public abstract class NativeAdBase extends KsAdBase implements KsLoadManager.NativeAdListener {

    final ViewGroup container;
    final boolean dialogMode;
    AdInfoHolder adInfo;

    public NativeAdBase(ViewGroup container, AdManager.AdConfig config, KsAdCallBack callback, Activity activity) {
        super(config, callback, activity);
        this.container = container;
        // dialogMode is copied once at construction, so later edits to the config do not affect
        // this listener.
        this.dialogMode = config.dialogMode;
    }

    public abstract void onAdRender();

    void onAdInfoReady(AdInfoHolder info) {
        // The info is stored before rendering, so onAdRender can read adInfo.
        adInfo = info;
        onAdRender();
    }

    /**
     * The close button of the ad dialog.
     */
    public void onAdClosed() {
        // The dialog is dismissed before CLOSE is sent.
        FullScreenDialogUtil.getInstance().closeClickableDialog();
        callback.result(KsAdResult.CLOSE);
    }

    void bindView(KsNativeAd nativeAd, View view) {
        // The view is both the root and the only clickable view, so a tap anywhere in it reports
        // CLICK.
        nativeAd.registerViewForInteraction((ViewGroup) view, Collections.singletonList(view),
                new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View clicked, KsNativeAd ad) {
                        onAdClick();
                    }
                });
    }

    void bindDialogView(KsNativeAd nativeAd, View view) {
        bindView(nativeAd, view);
        // The view's layout must contain tv_close.
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClosed();
            }
        });
    }
}
