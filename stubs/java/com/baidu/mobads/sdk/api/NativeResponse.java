package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the Baidu mobads SDK's feed ad response (the SDK is not available here). It
 * carries text only (its image addresses are null: no art is fetched). Once registered, the
 * ad reports onADExposed when its view is attached, and onAdClick for a tap on a clickable view.
 */
public class NativeResponse {
    private final String title;
    private final String desc;
    private final MaterialType materialType;

    NativeResponse(String title, String desc, MaterialType materialType) {
        this.title = title;
        this.desc = desc;
        this.materialType = materialType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public MaterialType getMaterialType() {
        return materialType;
    }

    public String getImageUrl() {
        return null;
    }

    public String getBaiduLogoUrl() {
        return null;
    }

    public String getAdLogoUrl() {
        return null;
    }

    public void registerViewForInteraction(View root, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        root.post(listener::onADExposed);
    }

    public enum MaterialType {
        NORMAL, VIDEO
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int code);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
