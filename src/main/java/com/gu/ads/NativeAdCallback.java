/*
 * Turns a loaded native ad into a view and places it either in the loader's banner container or in
 * a centered full-screen dialog, depending on the inherited dialogMode flag. onNativeAdLoad keeps
 * the first ad in the loader and collects the app name, package, interaction type, action text and
 * a jump URL into an AdInfoHolder. It then reports READY_AD. onAdRender later builds a video
 * layout for material type 1 or an image layout for types 2 and 3. In dialog mode it schedules the
 * loader's dismissRunnable after adConfig.timeoutMillis; onAdClosed and DialogDismissListener both
 * remove that same runnable from the shared handler. NativeAdLoader passes the same config,
 * activity and container twice, so the fields here match the ones given to the super constructor.
 */
package com.gu.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.bb.sdk.R;
import cn.bb.sdk.api.KsAdVideoPlayConfig;
import cn.bb.sdk.api.KsImage;
import cn.bb.sdk.api.KsNativeAd;
import cn.bb.sdk.core.response.model.AdInfo;
import cn.bb.sdk.core.response.model.AdTemplate;

import com.gu.util.FullScreenDialogUtil;
import com.gu.ads.provider.BaseAdAdapter;
import com.guks.KsAdCallBack;
import com.guks.KsAdResult;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 原生广告回调接口
 */
public final class NativeAdCallback extends NativeAdBase {

    /**
     * Shared state: this class writes nativeAd and layoutParams into it and reads container and
     * dismissRunnable from it.
     */
    final NativeAdLoader loader;
    /**
     * Used only for timeoutMillis, the delay before the dialog closes by itself.
     */
    final AdManager.AdConfig adConfig;
    /**
     * Used only for display metrics when sizing the dialog; inflating and image loading use the
     * inherited activity.
     */
    final Activity hostActivity;
    /**
     * Cleared each time a non-empty load result arrives, before the new ad is inspected.
     */
    final ViewGroup hostGroup;

    public NativeAdCallback(NativeAdLoader loader, ViewGroup container, AdManager.AdConfig config, KsAdCallBack callback, Activity activity,
                            AdManager.AdConfig adConfig, Activity hostActivity, ViewGroup hostGroup) {
        super(container, config, callback, activity);
        this.loader = loader;
        this.adConfig = adConfig;
        this.hostActivity = hostActivity;
        this.hostGroup = hostGroup;
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> adList) {

        // A null or empty list fails early and leaves the current views and loader.nativeAd
        // untouched.
        if (adList == null || adList.isEmpty()) {
            onAdFailed(AdStringCipher.decode("475416940b19c725facb6d04b6bef8263b21"));
            return;
        }

        hostGroup.removeAllViews();

        // Only the first ad is kept; onAdRender reads it back from the loader, so this must happen
        // before rendering.
        loader.nativeAd = adList.get(0);

        AdInfoHolder holder = new AdInfoHolder(
                loader.nativeAd.getAppPackageName(),
                loader.nativeAd.getAppName(),
                loader.nativeAd.getInteractionType());
        holder.appAd = true;

        holder.description = loader.nativeAd.getActionDescription();

        // Reads a private field of the SDK ad object by reflection; if the value is missing or not
        // an AdTemplate, the last branch builds the jump URL from the ad's toString.
        Object adTemplate = ReflectionUtils.getFieldValue(loader.nativeAd, AdStringCipher.decode("cfaccd25fffe51dc2b5985"));
        if (adTemplate instanceof AdTemplate) {
            AdTemplate t = (AdTemplate) adTemplate;
            if (t.adInfoList != null && t.adInfoList.size() > 0) {
                AdInfo.AdConversionInfo info = t.adInfoList.get(0).adConversionInfo;
                // Prefers the market URL and falls back to the deeplink URL when the market URL is
                // null or empty.
                holder.jumpUrl = TextUtils.isEmpty(info.marketUrl) ? info.deeplinkUrl : info.marketUrl;
            } else {
                // Fixed marker string used when the template has no ad info entries.
                holder.jumpUrl = AdStringCipher.decode("c79fdb1ee8a11b");
            }
        } else {
            holder.jumpUrl = AdStringCipher.decode("c79fdb1ee8a21b") + loader.nativeAd.toString();
        }


        AdStringCipher.decode("ce94ca");
        new StringBuilder().append(AdStringCipher.decode("d088da1ef6e5448a")).append(holder);

        // onAdInfoReady receives the filled holder before READY_AD reaches the caller.
        onAdInfoReady(holder);

        // 回调准备好
        callback.result(KsAdResult.READY_AD);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        // Only dialog mode posts dismissRunnable, so only then can there be a pending task to
        // cancel.
        if (dialogMode) {
            handler.removeCallbacks(loader.dismissRunnable);
        }
    }

    @Override
    public void onAdRender() {

        // Stays null for an unsupported material type, which makes the placement step at the end
        // do nothing.
        View view = null;

        // Per the inline comments, 1 is video and 2 or 3 are single or group images; any other
        // value fails.
        int materialType = loader.nativeAd.getMaterialType();

        // 视频素材
        if (materialType == 1) {

            // The banner video has sound off and dataFlowAutoStart off; the dialog version below
            // turns both on.
            if (!dialogMode) {

                final ViewGroup container = loader.container;

                KsNativeAd nativeAd = loader.nativeAd;

                // 创建影片广告视图
                view = LayoutInflater.from(activity).inflate(R.layout.native_video_banner, container, false);

                FrameLayout videoContainer = view.findViewById(R.id.fl_video_container);

                // Banner binding; the dialog branches use bindDialogView on their own layouts
                // instead.
                super.bindView(nativeAd, view);

                KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(false)
                        .dataFlowAutoStart(false)
                        .build();

                View videoView = nativeAd.getVideoView(activity, videoPlayConfig);

                // A video view that already has a parent is left alone, because adding it to a
                // second parent would throw IllegalStateException.
                if (videoView != null && videoView.getParent() == null) {
                    videoContainer.addView(videoView);
                }

            } else {

                final ViewGroup container = loader.container;

                KsNativeAd nativeAd = loader.nativeAd;

                view = LayoutInflater.from(activity).inflate(R.layout.layout_kvp, container, false);

                FrameLayout videoContainer = view.findViewById(R.id.fl_video_container);
                // Fills the width and fixes the video area height to the banner height from
                // DensityUtils.
                videoContainer.setLayoutParams(new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.getBannerHeightPx(activity)));

                super.bindDialogView(nativeAd, view);

                KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(true)
                        .dataFlowAutoStart(true)
                        .build();

                View videoView = nativeAd.getVideoView(activity, videoPlayConfig);

                if (videoView != null && videoView.getParent() == null) {
                    videoContainer.addView(videoView);
                }

                // Auto-close timer, removed again by onAdClosed or by DialogDismissListener if the
                // dialog ends first.
                handler.postDelayed(loader.dismissRunnable, adConfig.timeoutMillis);
            }

        } // 单图或组图素材
        else if (materialType == 2 || materialType == 3) {

            if (!dialogMode) {

                final ViewGroup container = loader.container;

                KsNativeAd nativeAd = loader.nativeAd;

                // 创建图片广告视图
                view = LayoutInflater.from(activity).inflate(R.layout.native_single, container, false);

                // Only the first image in the list is loaded, and only when it reports itself
                // valid.
                ImageView ivImage = view.findViewById(R.id.iv_image);

                super.bindView(nativeAd, view);

                // 加载图片广告
                if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                    KsImage image = nativeAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        // Picasso loads asynchronously, so the view is placed before the picture
                        // appears.
                        Picasso.with(activity).load(image.getImageUrl()).into(ivImage);
                    }
                }
            } else {

                final ViewGroup container = loader.container;

                KsNativeAd nativeAd = loader.nativeAd;

                view = LayoutInflater.from(activity).inflate(R.layout.layout_kip, container, false);

                ImageView ivImage = view.findViewById(R.id.iv_img);
                ivImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.getBannerHeightPx(activity)));

                super.bindDialogView(nativeAd, view);

                // 加载图片广告
                if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                    KsImage image = nativeAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        Picasso.with(activity).load(image.getImageUrl()).into(ivImage);
                    }
                }

                // Same auto-close timer as in the dialog video branch.
                handler.postDelayed(loader.dismissRunnable, adConfig.timeoutMillis);
            }
        } else {
            // The view stays null, so after this failure nothing is shown.
            onAdFailed(AdStringCipher.decode("447a0994232cc421c0ca5111b798c9292d0f576577"));
        }


        // Skips placement when nothing was inflated or the view already sits in a parent.
        if (view != null && view.getParent() == null) {

            activity.getResources().getDisplayMetrics();

            if (dialogMode) {

                // 回调准备好
                callback.result(KsAdResult.OPEN);

                // Closes any interstitial first so that it and the dialog are not on screen
                // together.
                AdManager.getInstance().dismissInterstitial();

                // The dismiss listener, content and gravity below are all applied to the
                // singleton's mDialog after showClickableDialog has run.
                FullScreenDialogUtil.getInstance().showClickableDialog(activity);

                FullScreenDialogUtil.getInstance().mDialog.setOnDismissListener(
                        new DialogDismissListener(this));

                Dialog dialog = FullScreenDialogUtil.getInstance().mDialog;

                // 对话框宽度 360dp,取不到屏幕参数时按 360px
                DisplayMetrics metrics = DensityUtils.getDisplayMetrics(hostActivity);
                // Example: at density 3.0, 360dp becomes 1080px; without metrics the raw 360 is
                // used as pixels.
                int dialogWidth = metrics == null ? 360
                        : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360.0f, metrics);

                dialog.setContentView(view,
                        new ViewGroup.LayoutParams(dialogWidth,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                // Centers the dialog window; its width is the value computed above and its height
                // wraps the content.
                FullScreenDialogUtil.getInstance().mDialog.getWindow()
                        .getAttributes().gravity = Gravity.CENTER;

            } else {

                // 计算广告容器布局参数
                NativeAdLoader owner = loader;
                // Same calculation as NativeAdLoader.createLayoutParams; the result is cached in
                // the loader, so later renders reuse it even after the orientation changes.
                if (owner.layoutParams == null) {
                    boolean isLandscape = owner.activity.getResources()
                            .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    int[] screenSize = BaseAdAdapter.getScreenSize(owner.activity);
                    if (!isLandscape) {
                        // Portrait example: screenSize[0] of 1080 gives 1080 by Math.round(150.0)
                        // = 150 pixels.
                        owner.layoutParams = new FrameLayout.LayoutParams(screenSize[0],
                                Math.round(screenSize[0] / 7.2f));
                    } else {
                        // Landscape takes both sizes from screenSize[1]: 1080 gives a width of
                        // (int) 972.0 = 972 and a height of 150.
                        double width = screenSize[1];
                        owner.layoutParams = new FrameLayout.LayoutParams((int) (width * 0.9d),
                                Math.round(screenSize[1] / 7.2f));
                    }
                    owner.layoutParams.gravity = Gravity.CENTER;
                }

                // 添加广告容器
                view.setLayoutParams(owner.layoutParams);
                // loader.container is the same group as hostGroup, which was cleared in
                // onNativeAdLoad, so only the new ad view is in it.
                loader.container.addView(view);
            }
        }
    }
}
