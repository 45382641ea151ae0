/*
 * Loads one native ad through KsAdSDK and shows it as a banner inside a container the caller
 * supplies. loadAd stores the container and activity in fields, then hands an anonymous
 * NativeAdBase to loadNativeAd. That object's onNativeAdLoad keeps the first ad in nativeAd,
 * gathers app details and a jump URL into an AdInfoHolder, and reports READY_AD. onAdRender then
 * reads the same nativeAd to inflate a video or single-image layout. That layout is sized as a
 * banner whose height is its width divided by 7.2, and the size is kept in a field after it is
 * first computed.
 */
package com.gu.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bb.sdk.R;
import cn.bb.sdk.api.KsAdSDK;
import cn.bb.sdk.api.KsAdVideoPlayConfig;
import cn.bb.sdk.api.KsImage;
import cn.bb.sdk.api.KsNativeAd;
import cn.bb.sdk.api.KsScene;
import cn.bb.sdk.core.response.model.AdInfo;
import cn.bb.sdk.core.response.model.AdTemplate;

import com.gu.ads.provider.BaseAdAdapter;
import com.guks.KsAdCallBack;
import com.guks.KsAdResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class NativeBannerAdLoader {
    Activity activity;
    /** * 信息流广告容器 */
    ViewGroup container;
    /**
     * Filled on the first render, or by obtainLayoutParams, and never cleared, so later renders
     * keep the first size even after an orientation change.
     */
    FrameLayout.LayoutParams layoutParams;
    /**
     * Holds the first ad from the latest load; onAdRender dereferences it, so it needs a prior
     * successful onNativeAdLoad.
     */
    public KsNativeAd nativeAd;

    // Banner-sized params centred in the container, cached after the first call.
    private FrameLayout.LayoutParams obtainLayoutParams() {
        if (layoutParams != null) {
            return layoutParams;
        }
        boolean isPortrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        // Portrait is any orientation other than landscape, so an undefined orientation also takes
        // the portrait branch.
        int[] screenSize = BaseAdAdapter.getScreenSize(activity);
        if (isPortrait) {
            // With a first screen-size entry of 1080, this gives a width of 1080 and a height of
            // Math.round(150.0) = 150.
            layoutParams = new FrameLayout.LayoutParams(screenSize[0], Math.round(screenSize[0] / 7.2f));
        } else {
            // With a second entry of 1080, the width is (int) 972.0 = 972 and the height is 150,
            // so the banner spans 90 percent of that dimension.
            layoutParams = new FrameLayout.LayoutParams((int) (screenSize[1] * 0.9), Math.round(screenSize[1] / 7.2f));
        }
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    /**
     * Both fields are overwritten on every call, so the latest container and activity win for
     * onAdRender().
     */
    public final void loadAd(ViewGroup container, Activity activity,
                             AdManager.AdConfig adConfig, KsAdCallBack callback) {
        this.container = container;
        this.activity = activity;
        // Long.parseLong throws NumberFormatException before any request is made if adId is not a
        // decimal long; adNum(1) asks for a single ad.
        KsAdSDK.getLoadManager().loadNativeAd(new KsScene.Builder(
                Long.parseLong(adConfig.adId)).adNum(1).build(),
                new NativeAdBase(container, adConfig, callback, activity) {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onNativeAdLoad(List<KsNativeAd> list) {
                        // A null or empty result is reported through onAdFailed and nothing is bound
                        // or signalled as ready.
                        if (list == null || list.isEmpty()){
                            onAdFailed(AdStringCipher.decode("475416940b19c725facb6d04b6bef8263b21"));
                            return;
                        }
                        // Clears the container passed to this loadAd call so that an earlier ad's
                        // views are gone before the new one is bound; the visibility change
                        // instead goes to the field, which a newer loadAd may have replaced.
                        container.removeAllViews();
                        NativeBannerAdLoader.this.container.setVisibility(View.VISIBLE);
                        // Only the first ad is used, even if the SDK returns more.
                        nativeAd = list.get(0);
                        AdInfoHolder info = new AdInfoHolder(
                                nativeAd.getAppPackageName(),
                                nativeAd.getAppName(),
                                nativeAd.getInteractionType());
                        info.description = nativeAd.getActionDescription();
                        // The template is read by reflection; if the field is absent or not an
                        // AdTemplate, jumpUrl falls back to a string built from
                        // nativeAd.toString().
                        Object adTemplate = ReflectionUtils.getFieldValue(nativeAd, AdStringCipher.decode("cfaccd25fffe51dc2b5985"));
                        if (adTemplate instanceof AdTemplate) {
                            List<AdInfo> adInfoList = ((AdTemplate) adTemplate).adInfoList;
                            if (adInfoList != null && adInfoList.size() > 0){
                                AdInfo.AdConversionInfo conversionInfo = adInfoList.get(0).adConversionInfo;
                                // Only the first AdInfo is consulted; marketUrl is preferred, and
                                // deeplinkUrl is used only when marketUrl is null or empty.
                                String url = conversionInfo.marketUrl;
                                if (TextUtils.isEmpty(url)) {
                                    url = conversionInfo.deeplinkUrl;
                                }
                                info.jumpUrl = url;
                            }else {
                                // An AdTemplate with a null or empty adInfoList still gets a fixed
                                // jumpUrl, so jumpUrl is set on every path.
                                info.jumpUrl = AdStringCipher.decode("c79fdb1ee8a11b");
                            }
                        }else {
                            info.jumpUrl = AdStringCipher.decode("c79fdb1ee8a21b") + nativeAd.toString();
                        }
                        AdStringCipher.decode("ce94ca");
                        new StringBuilder().append(AdStringCipher.decode("d088da1ef6e5448a")).append(info);
                        onAdInfoReady(info);
                        // READY_AD is sent only after onAdInfoReady, so a listener may rely on the info
                        // being bound.
                        callback.result(KsAdResult.READY_AD);
                    }

                    @Override
                    public void onAdRender() {
                        View view = null;
                        // Type 1 is video, 2 is single image; 3 and any other value go to onAdFailed
                        // and leave view null, so nothing is added.
                        int materialType = nativeAd.getMaterialType();
                        if (materialType == 1) {
                            View frameLayout = LayoutInflater.from(activity).inflate(R.layout.native_video_banner,
                                    container, false);
                            FrameLayout flVideoContainer = frameLayout.findViewById(R.id.fl_video_container);
                            bindView(nativeAd, frameLayout);
                            // The video is muted and built with dataFlowAutoStart disabled.
                            KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false)
                                    .dataFlowAutoStart(false).build();
                            View videoView = nativeAd.getVideoView(activity, config);
                            // Android lets a view have only one parent, and addView throws
                            // IllegalStateException for a view that already has one, so a video
                            // view that is already attached is left where it is.
                            if (videoView != null && videoView.getParent() == null) {
                                flVideoContainer.addView(videoView);
                            }
                            view = frameLayout;
                        } else if (materialType == 2) {
                            View viewSingle = LayoutInflater.from(activity).inflate(R.layout.native_single, container, false);
                            ImageView image = viewSingle.findViewById(R.id.iv_image);
                            bindView(nativeAd, viewSingle);
                            // Only the first image is shown, and only if isValid; Picasso fetches
                            // it asynchronously into iv_image.
                            if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                                KsImage ksImage = nativeAd.getImageList().get(0);
                                if (ksImage != null && ksImage.isValid()) {
                                    Picasso.with(activity).load(ksImage.getImageUrl()).into(image);
                                }
                            }
                            view = viewSingle;
                        } else if (materialType == 3) {
                            onAdFailed(AdStringCipher.decode("445f0897061ac830c8c46527b5bdc6240925"));
                        } else
                            onAdFailed(AdStringCipher.decode("447a0994232cc421c0ca5111b798c9292d0f576577"));
                        if (view != null && view.getParent() == null) {
                            // Same sizing as obtainLayoutParams, done inline; whichever runs first
                            // fills the shared field, and the other then reuses it.
                            if (layoutParams == null) {
                                boolean isPortrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
                                int[] screenSize = BaseAdAdapter.getScreenSize(activity);
                                if (isPortrait) {
                                    layoutParams = new FrameLayout.LayoutParams(screenSize[0], Math.round(screenSize[0] / 7.2f));
                                } else {
                                    layoutParams = new FrameLayout.LayoutParams((int) (screenSize[1] * 0.9), Math.round(screenSize[1] / 7.2f));
                                }
                                layoutParams.gravity = Gravity.CENTER;
                            }
                            view.setLayoutParams(layoutParams);
                            // Added to the field container, which belongs to the most recent
                            // loadAd call rather than necessarily the one that started this load.
                            NativeBannerAdLoader.this.container.addView(view);
                        }
                    }
                });
    }
}
