package com.gu.ads;

import android.app.Activity;
import android.app.AlertDialog;

import cn.bb.sdk.api.KsAdSDK;
import cn.bb.sdk.api.KsInterstitialAd;
import cn.bb.sdk.api.KsScene;
import cn.bb.sdk.api.KsVideoPlayConfig;

import com.android.support.sdk.Guda;
import com.guks.KsAd;
import com.guks.KsAdCallBack;
import com.guks.KsAdResult;

import org.json.JSONException;

import java.util.List;

public final class InterstitialAdLoader {
	 public KsInterstitialAd interstitialAd;
	 
	 public AlertDialog dialog;
    public KsVideoPlayConfig videoPlayConfig;

    public void loadInterstitialAd(Activity activity, AdManager.AdConfig config,
            KsAdCallBack interfaceCallBack) {
        // Built once and reused for every show, with sound on.
        if(videoPlayConfig == null){
            videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
        }
        final InterstitialBaseLoader mInterstitialLoader = new InterstitialBaseLoader(config, interfaceCallBack, activity){
            // Assigned only in onAdShow, so closeAd before a show removes a null Runnable, which
            // does nothing.
            Runnable dismissRunnable;
        
            @Override
            public void closeAd(){
                // Dismissing before removing the timer means a manual close and the timeout cannot
                // both act later.
                AdManager.getInstance().dismissInterstitial();
                handler.removeCallbacks(dismissRunnable);
            }
            
            @Override
            public void showAd() {
                if(interstitialAd == null){
                    reportError(AdStringCipher.decode("44772b970d33c43fe5ca7402b489d02423145747562ea64f0b55e4433764e2c7599015e23aada3ef658d6b1c86987ae518c0479565f1484d4a85ceac7ac34cc83f94"));
                    return;
                }
                interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {

                    @Override
					public void onPageDismiss() {
						AdStringCipher.decode("ce94ca");
						AdStringCipher.decode("44623b942b1cc409f5c87120b783f1280536");
					}

					@Override
					public void onVideoPlayError(int what, int extra) {
					    reportError(AdStringCipher.decode("44623b942b1cc409f5c87120b494ef270625575a5823836087860ccea2") + what + AdStringCipher.decode("8e88d105e8f21b") + extra);
						closeAd();
						AdStringCipher.decode("ce94ca");
						AdStringCipher.decode("44623b942b1cc409f5c87120b494ef27062557795322a35c");
					}

					@Override
					public void onVideoPlayEnd() {
						AdStringCipher.decode("ce94ca");
						AdStringCipher.decode("44623b942b1cc409f5c87120b494ef2706255750652dbf55");
					}

					@Override
					public void onVideoPlayStart() {
						AdStringCipher.decode("ce94ca");
						AdStringCipher.decode("44623b942b1cc409f5c87120b494ef2706255742692e904e");
					}

					@Override
					public void onSkippedAd() {
						AdStringCipher.decode("ce94ca");
						AdStringCipher.decode("44623b942b1cc409f5c87120b494ef2706255a495a238842");
					}

                    @Override
                    public void onAdClosed() {
                        AdStringCipher.decode("ce94ca");
                        AdStringCipher.decode("457901971224c632f3c86711b489d0242314577b5a22a0680265e1420a7d");
                    }

                    @Override
                    public void onAdClicked() {
                        recordClick();
                    }

                    @Override
                    public void onAdShow() {
                        recordShow();
                        // The show time and ad info are passed on only for ads that were not
                        // preloaded.
                        if (!config.preload) {
                            // Record the show time and hand the ad info over to the host SDK
                            AdManager manager = AdManager.getInstance();
                            try {
                                // A JSONException is ignored, so a failed put also skips the
                                // hand-over.
                                manager.otherAdJson.put(AdStringCipher.decode("ce84dd"), System.currentTimeMillis());
                                Guda.setOtherAdJsonObect(manager.otherAdJson, KsAd.mClassLoader);
                            } catch (JSONException e) {
                            }
                        }
                        dismissRunnable = new Runnable() {
                            @Override
                            public void run() {
                                closeAd();
                            }
                        };
                        // The ad closes itself after timeoutMillis unless closeAd runs first and
                        // cancels it.
                        handler.postDelayed(dismissRunnable, config.timeoutMillis);
                        // The dialog is read through reflection after the show, so it is null
                        // until the first onAdShow.
                        dialog = (AlertDialog) ReflectionUtils.getFieldValue(interstitialAd, AdStringCipher.decode("c4bd"));
                    }}
                        );
                interstitialAd.showInterstitialAd(activity, videoPlayConfig);
            }

			@Override
			public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
				// A null or empty list reports a failure.
				if (adList == null || adList.size() <= 0) {
				    reportError(AdStringCipher.decode("447a0994232cc421c0c55f3eb79ddc"));
				    return;
				}
                AdInfoHolder adCard = new AdInfoHolder();
                // Only the first ad is used, and the rest of the list is ignored.
                interstitialAd = adList.get(0);
                adCard.interactionType = interstitialAd.getInteractionType();
                displayAd(adCard);
                
                interfaceCallBack.result(KsAdResult.READY_AD);
			}

            @Override
            public void onRequestResult(int code) {
                AdStringCipher.decode("ce94ca");
                new StringBuilder().append(AdStringCipher.decode("44623b942b1cc409f5c87120baa9f5272319575f422eb2400051c24d0d6325")).append(code);
            }
            };
		
		// Any interstitial still showing is dismissed before a new request starts.
		AdManager.getInstance().dismissInterstitial();
        
        KsScene scene = new KsScene.Builder(Long.parseLong(config.adId)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, mInterstitialLoader);
            
        
	}

}
