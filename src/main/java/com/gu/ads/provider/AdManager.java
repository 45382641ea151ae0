package com.gu.ads.provider;

import android.widget.FrameLayout;

/**
 * Holds the top layout that the Baidu adapters post their timeout on and show their views in.
 */
public class AdManager {
    private static AdManager instance;
    public FrameLayout topLayout;
    public long timeoutMillis;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void clearTopLayout() {
        topLayout.removeAllViews();
    }
}
