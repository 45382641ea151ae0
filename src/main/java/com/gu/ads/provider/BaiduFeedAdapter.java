package com.gu.ads.provider;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.gu.ads.AdStringCipher;
import com.gu.util.FullScreenDialogUtil;
import com.gubd.sdk.BdAdCallBack;
import com.gubd.sdk.BdAdResult;

import java.util.List;

/**
 * Feed流广告工具类
 */
public final class BaiduFeedAdapter extends NativeAdAdapter {
    /**
     * Holds the first response from the last successful feed load; it stays null until
     * onNativeLoad receives a non-empty list.
     */
    NativeResponse nativeResponse;
    private BaiduNativeManager nativeManager;
    // 关闭弹出层的task
    private Runnable closeDialogTask = new Runnable() {
        @Override
        public void run() {
            FullScreenDialogUtil.getInstance().closeClickableDialog();
        }
    };

    /**
     * Intentionally does nothing here; the feed request is issued directly from load rather than
     * from the config callback.
     */
    protected final void requestAd() {
    }

    public BaiduFeedAdapter(AdManager adManager) {
        super(AdStringCipher.decode("e089e710eefa57d5"), adManager);
    }

    public final void load(final Activity activity, final ViewGroup view, final BdAdCallBack callback, AdSettings.Config config) {
        super.load(activity, view, callback, config);

        // A new manager is built on every load, so each call uses the adId from the config passed
        // to that call.
        nativeManager = new BaiduNativeManager(activity, config.adId);

        // 根据媒体展位成功获取数据之后的回调，若获取失败在onNativeFail中返回失败信息
        nativeManager.loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A null or empty list produces no callback at all, so the caller only learns the
                // outcome when the six-second timeout fires.
                if (list != null && list.size() > 0) {
                    final NativeResponse adResponse = list.get(0);
                    nativeResponse = adResponse;
                    // Uses the container stored by super.load, so super.load must run before this
                    // callback can arrive.
                    View feedAdView = inflateView(container, adResponse, new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onADExposed() {
                            // Passes false, so exposure is reported but OPEN is not sent to the
                            // callback.
                            handleOpen(false);
                        }

                        @Override
                        public void onAdClick() {
                            onAdClicked();
                        }

                        @Override
                        public void onAdUnionClick() {

                        }

                        @Override
                        public void onADExposureFailed(int i) {
                            onError(String.valueOf(i));
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });
                    // Earlier views are cleared so that only one feed ad is ever shown in the
                    // container.
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                    // getAdLayoutParams returns FrameLayout params and the cast on the next line
                    // depends on that, so the container is assumed to be a FrameLayout.
                    container.addView(feedAdView, getAdLayoutParams());
                    ((FrameLayout.LayoutParams) feedAdView.getLayoutParams()).gravity = Gravity.CENTER;
                    // READY_AD is sent right after the view is attached, and the timeout is still
                    // pending until exposure, a click or an error cancels it.
                    callback.result(BdAdResult.READY_AD);
                }
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNoAd(int i, String s) {
                AdStringCipher.decode("ce94ca");
                new StringBuilder().append(AdStringCipher.decode("c79fdb1ee8b34cc32d0dda")).append(s);
                // Only the numeric error code is forwarded; the message text goes into a builder
                // that is never used.
                onError(String.valueOf(i));
            }

            @Override
            public void onNativeFail(int i, String s) {
                AdStringCipher.decode("ce94ca");
                new StringBuilder().append(AdStringCipher.decode("c79fdb1ee8b34cc32d0dda")).append(s);
                onError(String.valueOf(i));
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });
    }

    /**
     * Clears the manager's top layout, which is the same view that holds the pending timeout
     * callback.
     */
    public final void release() {
        AdManager.getInstance().clearTopLayout();
    }


}
