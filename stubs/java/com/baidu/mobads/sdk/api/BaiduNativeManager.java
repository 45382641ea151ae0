package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu mobads SDK's feed ad manager (the SDK is not available here).
 * loadFeedAd answers on the main looper: onNativeFail(1, ...) for an empty ad place id,
 * onNoAd(2, ...) for one that is not all digits, else onNativeLoad with one image response.
 */
public class BaiduNativeManager {
    private final String adId;

    public BaiduNativeManager(Context context, String adId) {
        this.adId = adId;
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(adId)) {
            handler.post(() -> listener.onNativeFail(1, "empty ad place id"));
        } else if (!TextUtils.isDigitsOnly(adId)) {
            handler.post(() -> listener.onNoAd(2, "no ad for " + adId));
        } else {
            final List<NativeResponse> list = Collections.singletonList(
                    new NativeResponse("Ad " + adId, "Feed ad " + adId, NativeResponse.MaterialType.NORMAL));
            handler.post(() -> listener.onNativeLoad(list));
        }
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onLpClosed();

        void onNoAd(int code, String message);

        void onNativeFail(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
