package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.Collections;

/**
 * Stand-in for the vivo ads SDK's native ad (the SDK is not available here). loadAd posts
 * onADLoaded with one response, or onNoAD for an unusable id.
 */
public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdParams.post(() -> {
            if (params.usable()) {
                listener.onADLoaded(Collections.singletonList(new NativeResponse(listener)));
            } else {
                listener.onNoAD(new AdError(AdParams.BAD_ID, params.badId().getMsg()));
            }
        });
    }
}
