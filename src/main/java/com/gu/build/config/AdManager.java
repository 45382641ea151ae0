package com.gu.build.config;

import android.app.Activity;
import android.content.Context;

import com.example.vivo_csj_qq.AdUnite;
import com.example.vivo_csj_qq.UnitAdResult;
import com.example.vivo_csj_qq.UniteCallBack;

/**
 * Holds the game activity for the ad facade, the interstitial's callback, and the back-to-game
 * flags that CloseDialogReceiver sets and the next resume clears.
 */
public final class AdManager {
    private static AdManager instance;
    public static boolean showBackAd;
    public static boolean showBackAdPending;
    public Activity activity;
    public Context context;
    public UniteCallBack insertAdSlot = new AdLoopCallback(this);

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public static void setChannel(Activity activity, String channel) {
        activity.getSharedPreferences("gu_ad", Context.MODE_PRIVATE).edit().putString("channel", channel).apply();
    }

    public static void reset() {
        showBackAd = false;
        showBackAdPending = false;
    }

    /**
     * Plays a reward video; the listener hears once: onSuccess on the reward, onFailed when the ad
     * errs, times out, is shielded or closes before any reward.
     */
    public void loadVideoAd(final AdStateListener listener) {
        AdUnite.getInstance(activity).showAdForVideo(new UniteCallBack() {
            boolean answered;

            @Override
            public void callResult(UnitAdResult result) {
                if (answered) return;
                if (result == UnitAdResult.REWARD) {
                    answered = true;
                    listener.onSuccess();
                } else if (result == UnitAdResult.ERROR || result == UnitAdResult.TIME_OUT
                        || result == UnitAdResult.SHIELD || result == UnitAdResult.CLOSE) {
                    answered = true;
                    listener.onFailed();
                }
            }
        });
    }
}
