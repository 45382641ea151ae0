package com.gu.mobilead;

/**
 * Callback of GudaAd: result carries the outcome and, for ERROR, the ad service's error code.
 */
public interface GudaAdCallback {
    void result(GudaAdResult result, String extra);

    void onVideoCompletion();

    void onVideoStart();

    void onVideoClose();

    void onVideoFailure();
}
