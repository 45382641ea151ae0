/*
 * Answers every load from the static fields below rather than from a server, so a test sets them
 * before it loads, and all served ads share those values.
 */
package cn.bb.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bb.components.ad.splashscreen.KsSplashScreenAdControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the KS ad SDK's entry (the SDK and its ad server are not available here). Its load
 * manager answers a usable id, a positive slot id, with the ads that the fields below describe (a
 * test may set its own), and an unusable one, 0 or below, with onError(40003, "no ad"). A shown
 * video opens in a dialog in the asked orientation and plays: start, then VIDEO_MILLIS later
 * (reward verify and) end, or playError instead; a tap on it is a click, dismissing it closes the
 * page. Every answer and event is posted on the main looper.
 */
public final class KsAdSDK {
    /** False answers an empty ad list (no splash ad). */
    public static boolean fill = true;
    public static boolean adEnable = true;
    /** 1 video, 2 single image, 3 group image. */
    public static int materialType = 1;
    /** The ads' image; null makes it invalid. */
    public static String imageUrl;
    /** {what, extra} that the player fails with instead of playing; null plays. */
    public static int[] playError;
    public static final long VIDEO_MILLIS = 15000L;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
            answer(scene, listener, () -> {
                List<KsFullScreenVideoAd> ads = ads(scene);
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            });
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            answer(scene, listener, () -> {
                List<KsRewardVideoAd> ads = ads(scene);
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            });
        }

        @Override
        public void loadNativeAd(KsScene scene, NativeAdListener listener) {
            answer(scene, listener, () -> listener.onNativeAdLoad(ads(scene)));
        }

        @Override
        public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
            answer(scene, listener, () -> {
                List<KsInterstitialAd> ads = ads(scene);
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            });
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            answer(scene, listener, () -> {
                listener.onRequestResult(fill ? 1 : 0);
                listener.onSplashScreenAdLoad(fill ? new KsSplashScreenAdControl() : null);
            });
        }
    };

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    static void post(Runnable event, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(event, delayMillis);
    }

    private static void answer(KsScene scene, KsLoadManager.ErrorListener listener, Runnable fillAnswer) {
        post(() -> {
            if (scene.posId > 0) fillAnswer.run();
            else listener.onError(40003, "no ad");
        }, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> ads(KsScene scene) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; fill && i < scene.adNum; i++) ads.add((T) new Ad());
        return ads;
    }

    private interface PlayError {
        void on(int what, int extra);
    }

    /** One served ad, whichever kind was asked for. */
    private static final class Ad implements KsFullScreenVideoAd, KsRewardVideoAd, KsInterstitialAd, KsNativeAd, KsImage {
        FullScreenVideoAdInteractionListener fullScreenListener;
        RewardAdInteractionListener rewardListener;
        KsInterstitialAd.AdInteractionListener interstitialListener;
        AlertDialog dialog;

        @Override
        public boolean isAdEnable() {
            return adEnable;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            fullScreenListener = listener;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            rewardListener = listener;
        }

        @Override
        public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
            interstitialListener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
            FullScreenVideoAdInteractionListener l = fullScreenListener;
            play(activity, config, l::onVideoPlayStart, l::onVideoPlayEnd, l::onVideoPlayError, l::onAdClicked, l::onPageDismiss);
        }

        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            RewardAdInteractionListener l = rewardListener;
            play(activity, config, l::onVideoPlayStart, () -> {
                l.onRewardVerify();
                l.onVideoPlayEnd();
            }, l::onVideoPlayError, l::onAdClicked, l::onPageDismiss);
        }

        @Override
        public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
            KsInterstitialAd.AdInteractionListener l = interstitialListener;
            play(activity, config, () -> {
                l.onAdShow();
                l.onVideoPlayStart();
            }, l::onVideoPlayEnd, l::onVideoPlayError, l::onAdClicked, () -> {
                l.onAdClosed();
                l.onPageDismiss();
            });
        }

        private void play(Activity activity, KsVideoPlayConfig config, Runnable start, Runnable end,
                          PlayError error, Runnable click, Runnable dismiss) {
            TextView video = new TextView(activity);
            video.setText("AD");
            video.setOnClickListener(v -> post(click, 0));
            dialog = new AlertDialog.Builder(activity).setView(video).create();
            dialog.setOnDismissListener(d -> post(dismiss, 0));
            // Of the play config only the orientation is used; a null config leaves the dialog's
            // orientation unchanged.
            if (config != null) dialog.getWindow().getAttributes().screenOrientation = config.orientation;
            dialog.show();
            int[] fault = playError;
            if (fault != null) {
                post(() -> error.on(fault[0], fault[1]), 0);
            } else {
                post(start, 0);
                post(end, VIDEO_MILLIS);
            }
        }

        @Override
        public String getAppPackageName() {
            // Fixed app details, the same for every ad, unlike a real ad, which names its own app
            // and package.
            return "com.example.ad";
        }

        @Override
        public String getAppName() {
            return "Example";
        }

        @Override
        public int getInteractionType() {
            return 1;
        }

        @Override
        public String getActionDescription() {
            return "Open";
        }

        @Override
        public int getMaterialType() {
            return materialType;
        }

        @Override
        public View getVideoView(Context context, KsAdVideoPlayConfig config) {
            TextView video = new TextView(context);
            video.setText("VIDEO");
            return video;
        }

        @Override
        public List<KsImage> getImageList() {
            return Collections.singletonList(this);
        }

        @Override
        public void registerViewForInteraction(ViewGroup root, List<View> clickViews, KsNativeAd.AdInteractionListener listener) {
            for (View view : clickViews) view.setOnClickListener(v -> post(() -> listener.onAdClicked(v, this), 0));
        }

        @Override
        public boolean isValid() {
            return imageUrl != null;
        }

        @Override
        public String getImageUrl() {
            return imageUrl;
        }
    }
}
