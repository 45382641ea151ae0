package com.gu.game.core.jni;

import android.app.Activity;

import com.gu.mobileada.GudaAd;

/**
 * Stand-in for the maker's native library (not available here). It holds no key, so gS answers
 * null; the closes hand on to GudaAd.
 */
public final class U {
    public static String gS(String charset) {
        return null;
    }

    public static void closeBanner(Activity activity) {
        GudaAd.closeBanner(activity);
    }

    public static void closeInsert(Activity activity) {
        GudaAd.closeInsert(activity);
    }
}
