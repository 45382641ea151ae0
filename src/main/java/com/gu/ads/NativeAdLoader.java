/*
 * Starts a native ad request for one ad and holds the state that NativeAdCallback fills in and
 * reads back. That state is the container and activity from the call, the loaded nativeAd, the
 * cached banner layout params and the dialog auto-close task. loadNativeAd stores container and
 * activity before the request because the callback reads them from here.
 */
package com.gu.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bb.sdk.api.KsAdSDK;
import cn.bb.sdk.api.KsNativeAd;
import cn.bb.sdk.api.KsScene;

import com.gu.util.FullScreenDialogUtil;
import com.gu.ads.provider.BaseAdAdapter;
import com.guks.KsAdCallBack;

public final class NativeAdLoader {

    // 广告容器
    public ViewGroup container;

    // Activity对象
    public Activity activity;

    // 原生广告对象
    public KsNativeAd nativeAd;

    // 广告容器LayoutParams
    FrameLayout.LayoutParams layoutParams;

    // 对话框延迟执行
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Handler tasks are removed by identity, so NativeAdCallback and DialogDismissListener
            // both refer to this one instance.
            FullScreenDialogUtil.getInstance().closeClickableDialog();
        }
    };


    /**
     * Built once and cached, using the orientation at the first call. Portrait: width is
     * screenSize[0] and height is that width divided by 7.2, rounded. Landscape: width is 90% of
     * screenSize[1] and height is screenSize[1] / 7.2.
     */
    private FrameLayout.LayoutParams createLayoutParams() {

        if (layoutParams != null) return layoutParams;

        boolean isLandscape = activity.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int[] screenSize = BaseAdAdapter.getScreenSize(activity);
        if (!isLandscape) {
            layoutParams = new FrameLayout.LayoutParams(screenSize[0],
                    Math.round(screenSize[0] / 7.2f));
        } else {
            double width = screenSize[1];
            layoutParams = new FrameLayout.LayoutParams((int) (width * 0.9d),
                    Math.round(screenSize[1] / 7.2f));
        }
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    /**
     * 加载原生广告
     *
     * @param container   广告容器
     * @param activity    Activity对象
     * @param mAdConfig   广告配置
     * @param mAdCallBack 回调接口
     */
    public void loadNativeAd(ViewGroup container, Activity activity, AdManager.AdConfig mAdConfig, KsAdCallBack mAdCallBack) {

        // Stored before the request so the callback finds them when the result arrives.
        this.container = container;

        this.activity = activity;

        // 创建场景Builder
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(mAdConfig.adId));

        // 广告数量
        builder.adNum(1);

        // 构建场景对象
        KsScene mScene = builder.build();

        // 创建广告回调对象
        NativeAdCallback mNativeAdCallback = new NativeAdCallback(this, container,
                mAdConfig, mAdCallBack, activity, mAdConfig, activity, container);

        // 加载原生广告
        KsAdSDK.getLoadManager().loadNativeAd(mScene, mNativeAdCallback);
    }
}
