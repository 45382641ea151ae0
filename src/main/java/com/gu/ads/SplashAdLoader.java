package com.gu.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bb.components.ad.splashscreen.KsSplashScreenAdControl;
import cn.bb.sdk.api.KsAdSDK;
import cn.bb.sdk.api.KsScene;
import cn.bb.sdk.api.KsSplashScreenAd;
import cn.bb.sdk.core.response.model.AdTemplate;

import com.guks.KsAdCallBack;
import com.guks.KsAdResult;

public final class SplashAdLoader {
	/**
	 * The splash view and its container are kept on the instance, so a second load reuses the same
	 * container.
	 */
	View view;
	
	FrameLayout container;
	
	public KsSplashScreenAd splashScreenAd;
	
	public void loadSplashAd(Activity activity, AdManager.AdConfig config,
			KsAdCallBack interfaceCallBack) {
		
		final SplashBaseLoader mSplashLoader = new SplashBaseLoader(config, interfaceCallBack, activity) {

            @Override
            public void clearContainer() {
                container.removeAllViews();
            }

            @Override
            public void showSplashAd() {
                view = splashScreenAd.getView(activity,
                        new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                            // Set on click or skip so that the 8 second timer leaves the container
                            // alone after either one.
                            boolean isClicked = false;

                            @Override
                            public void onAdClicked() {
                                recordClick();
                                isClicked = true;
                            }

                            @Override
                            public void onAdShowEnd() {
                                // Return values are discarded, so these calls only run the native
                                // key lookup and the decryption.
                                AdStringCipher.decode("ce94ca");
                                AdStringCipher.decode("d19dc510e9fb01df246c84f93a693584fcff9ad7");
                            }

                            @Override
                            public void onAdShowError(int code, String extra) {
                                reportError(String.valueOf(code));
                            }

                            @Override
                            public void onAdShowStart() {
                                recordShow();
                                // Remove the splash after 8 seconds unless it was clicked or skipped
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isClicked)
                                            clearContainer();
                                    }
                                }, 8000L);
                            }

                            @Override
                            public void onSkippedAd() {
                                AdStringCipher.decode("ce94ca");
                                AdStringCipher.decode("d19dc510e9fb01df247e8bc3227627a5d3ff9ad7");
                                clearContainer();
                                isClicked = true;
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {
                            }

                            @Override
                            public void onDownloadTipsDialogCancel() {
                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {
                            }
                        });
                // Clear before adding so that repeated shows never stack views in the container.
                container.removeAllViews();
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(view);
            }

            @Override
            public void onRequestResult(int code) {
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                AdInfoHolder adCard = null;
                // The container is created lazily on the first load callback, even when ad is
                // null, so clearContainer is safe afterwards.
                if(container == null){
                    container = new FrameLayout(activity);
                    activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (ad == null) {
                    reportError(AdStringCipher.decode("4a523d94010dc725facb6d04b49eed263b21"));
                    return;
                }
                splashScreenAd = ad;
                // A concrete SDK type is read through reflection and goes to displayAd. Any other
                // implementation falls back to the SDK's own view.
                if(splashScreenAd instanceof KsSplashScreenAdControl){
                    AdTemplate rawData = (AdTemplate) ReflectionUtils.getFieldValue(splashScreenAd, AdStringCipher.decode("cfaccd25fffe51dc2b5985"));
                    adCard = parseTemplate(rawData);
                    displayAd(adCard);
                }else{
                    showSplashAd();
                }
                // READY_AD is reported for both display paths, but not when ad is null.
                interfaceCallBack.result(KsAdResult.READY_AD);
            }

		
		};
		
		// adId must be a numeric string, otherwise parseLong throws before any request is made.
		KsScene scene = new KsScene.Builder(Long.parseLong(config.adId)).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, mSplashLoader);
	}
}
