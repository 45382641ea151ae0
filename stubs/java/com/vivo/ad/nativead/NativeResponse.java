package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the vivo ads SDK's native ad material (the SDK is not available here): a text-only
 * ad with no images. registerView posts onAdShow, and a tap on the container or a given view
 * posts onClick.
 */
public class NativeResponse {
    private final NativeAdListener listener;

    public NativeResponse(NativeAdListener listener) {
        this.listener = listener;
    }

    public int getMaterialMode() {
        return -1;
    }

    public int getAdType() {
        return 1;
    }

    public int getAPPStatus() {
        return 0;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "";
    }

    public List<String> getImgUrl() {
        return Collections.singletonList("");
    }

    public String getIconUrl() {
        return "";
    }

    public String getAdMarkUrl() {
        return "";
    }

    public String getAdMarkText() {
        return "";
    }

    public String getAdTag() {
        return "";
    }

    public void registerView(VivoNativeAdContainer container, View... clickViews) {
        container.setOnClickListener(v -> AdParams.post(() -> listener.onClick(this)));
        for (View view : clickViews) {
            if (view != null) view.setOnClickListener(v -> AdParams.post(() -> listener.onClick(this)));
        }
        AdParams.post(() -> listener.onAdShow(this));
    }
}
