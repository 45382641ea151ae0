package com.gu.build.config;

import android.app.Activity;

import com.example.vivo_csj_qq.AdUnite;

/**
 * Launches the ad that VivoSdkManager.launchDelayedAd asked for, if the server's mode has the
 * given AdModeConstants bit: type 4 (GudaAd's reward kind) a reward video, any other an
 * interstitial.
 */
final class DelayedAdLauncher {
    static void launch(Activity activity, int adType, int adMode) {
        if ((SdkHelper.mode & adMode) == 0) return;
        AdManager manager = AdManager.getInstance();
        if (adType == 4) AdUnite.getInstance(activity).showAdForVideo(manager.insertAdSlot);
        else AdUnite.getInstance(activity).showAdForInsert(manager.insertAdSlot);
    }
}
