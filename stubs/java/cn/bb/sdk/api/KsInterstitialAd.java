package cn.bb.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the KS SDK's interstitial ad (the SDK is not in the tree).
 */
public interface KsInterstitialAd {
    int getInteractionType();

    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
