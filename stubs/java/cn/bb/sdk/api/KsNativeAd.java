package cn.bb.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the KS SDK's native ad (the SDK is not in the tree): its data, its video view, and
 * the views it reports clicks on.
 */
public interface KsNativeAd {
    String getAppPackageName();

    String getAppName();

    int getInteractionType();

    String getActionDescription();

    /** 1 video, 2 single image, 3 group image. */
    int getMaterialType();

    View getVideoView(Context context, KsAdVideoPlayConfig config);

    List<KsImage> getImageList();

    void registerViewForInteraction(ViewGroup root, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);
    }
}
