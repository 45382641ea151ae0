package com.gu.build.config;

import com.example.vivo_csj_qq.UnitAdResult;
import com.example.vivo_csj_qq.UniteCallBack;

/**
 * Callback of the banner loop and the interstitial slot: their results need no answer.
 */
public final class AdLoopCallback implements UniteCallBack {
    final AdManager outer;

    public AdLoopCallback(AdManager owner) {
        this.outer = owner;
    }

    public final void callResult(UnitAdResult result) {
    }
}
