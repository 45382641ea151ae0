/*
 * Requests one full-screen video ad for the configured ad id and shows it as soon as it loads,
 * oriented to match the activity. The result arrives in an anonymous FullScreenAdBase subclass.
 * Its onFullScreenVideoAdLoad stores the first ad in fullScreenAd, attaches a play listener,
 * reports READY_AD to the caller's callback and then shows the ad. The play listener records
 * whether the video is playing under one key in extraData. It pushes the whole object through
 * Guda.setOtherAdJsonObect each time that state changes. A null or empty list, or a null or
 * disabled first ad, goes to onAdFailed instead.
 */
package com.gu.ads;

import android.app.Activity;
import android.content.res.Configuration;

import cn.bb.sdk.api.KsAdSDK;
import cn.bb.sdk.api.KsFullScreenVideoAd;
import cn.bb.sdk.api.KsScene;
import cn.bb.sdk.api.KsVideoPlayConfig;

import com.android.support.sdk.Guda;
import com.guks.KsAd;
import com.guks.KsAdCallBack;
import com.guks.KsAdResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏视频加载器
 */
public final class FullScreenVideoLoader {

    /**
     * Reset to null at the start of each load and then set to the first returned ad, even when
     * that ad turns out to be disabled.
     */
    KsFullScreenVideoAd fullScreenAd;

    /**
     * Reused across loads and callbacks: each state change overwrites the same key and then passes
     * the entire object on.
     */
    JSONObject extraData = new JSONObject();

    /**
     * 更新全屏视频播放状态
     *
     * @param isPlaying 是否正在播放
     */
    private void updateAdState(boolean isPlaying) {
        // A JSONException from put skips the push, so the previously pushed state stays in effect.
        try {
            extraData.put(AdStringCipher.decode("cb9efa19f5e477d92e488f"), isPlaying);
            Guda.setOtherAdJsonObect(extraData, KsAd.mClassLoader);
        } catch (JSONException ignore) {
        }
    }

    /**
     * 加载全屏视频
     *
     * @param activity Activity对象
     * @param config   广告配置
     * @param callBack 回调接口
     */
    public void loadFullScreenVideo(final Activity activity, AdManager.AdConfig config, final KsAdCallBack callBack) {

        // 重置广告对象
        fullScreenAd = null;

        // Long.parseLong throws NumberFormatException if adId is not a decimal number, before any
        // request is made, and the exception reaches the caller.
        final KsScene.Builder builder = new KsScene.Builder(Long.parseLong(config.adId));

        final KsScene scene = builder.build();

        // The anonymous subclass captures activity and uses the callback inherited from
        // FullScreenAdBase; of its four overrides only onFullScreenVideoAdLoad does any work.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new FullScreenAdBase(config, callBack, activity) {
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                // Nothing
            }

            @Override
            public void onAdClosed() {
                // Nothing
            }

            @Override
            public void onAdRender() {
                // Nothing
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {

                // A null or empty list, or a null or disabled first ad, reports a failure.
                if (adList != null && adList.size() > 0) {

                    // Only the first ad is used; any further entries are ignored.
                    fullScreenAd = adList.get(0);

                    if (fullScreenAd == null || !fullScreenAd.isAdEnable()) {
                        onAdFailed(AdStringCipher.decode("447a0994232cc421c0c55f3eb79ddc"));
                        return;
                    }

                    // Stays null when the orientation is neither landscape nor portrait, for
                    // example ORIENTATION_UNDEFINED, and is then passed to the show call as null.
                    KsVideoPlayConfig videoPlayConfig = null;

                    // 获取横屏状态
                    int orientation = activity.getResources().getConfiguration().orientation;

                    // 横屏
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        videoPlayConfig = new KsVideoPlayConfig.Builder()
                                .showLandscape(true)
                                .build();

                    } // 竖屏
                    else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                        videoPlayConfig = new KsVideoPlayConfig.Builder()
                                .showLandscape(false)
                                .build();
                    }

                    // Playback is marked true only on start, and false on dismiss, error and end;
                    // each change is pushed immediately.
                    fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        // Per-listener flag, so onAdClick is reported at most once per shown ad,
                        // however many click events arrive.
                        boolean clicked;

                        @Override
                        public void onPageDismiss() {
                            try {
                                extraData.put(AdStringCipher.decode("cb9efa19f5e477d92e488f"), false);
                                Guda.setOtherAdJsonObect(extraData, KsAd.mClassLoader);
                            } catch (JSONException ignore) {
                            }
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            // The failure message carries both error codes from the SDK, and the
                            // state is still set to not playing afterwards.
                            onAdFailed(AdStringCipher.decode("c182cd14a0") + i + AdStringCipher.decode("8e88d105e8f21b") + i1);

                            try {
                                extraData.put(AdStringCipher.decode("cb9efa19f5e477d92e488f"), false);
                                Guda.setOtherAdJsonObect(extraData, KsAd.mClassLoader);
                            } catch (JSONException ignore) {
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            // onPlayStart runs before the state push, so it is reported even if
                            // the JSON put throws.
                            onPlayStart();
                            try {
                                extraData.put(AdStringCipher.decode("cb9efa19f5e477d92e488f"), true);
                                Guda.setOtherAdJsonObect(extraData, KsAd.mClassLoader);
                            } catch (JSONException ignore) {
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            try {
                                extraData.put(AdStringCipher.decode("cb9efa19f5e477d92e488f"), false);
                                Guda.setOtherAdJsonObect(extraData, KsAd.mClassLoader);
                            } catch (JSONException ignore) {
                            }
                        }

                        // Skipping writes nothing to extraData.
                        @Override
                        public void onSkippedVideo() {

                        }

                        @Override
                        public void onAdClicked() {
                            if (!clicked) {
                                clicked = true;
                                onAdClick();
                            }
                        }
                    });

                    // 回调准备好
                    callback.result(KsAdResult.READY_AD);

                    // READY_AD has already been sent to the caller by the time this show call
                    // runs.
                    fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);

                } else {
                    // Same failure message as the disabled-ad case, so the caller cannot tell an
                    // empty result from a disabled ad.
                    onAdFailed(AdStringCipher.decode("447a0994232cc421c0c55f3eb79ddc"));
                }
            }
        });
    }
}
