package com.gu.ads.provider;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.gu.ads.AdStringCipher;
import com.gubd.sdk.BdAdCallBack;

public final class BaiduBannerAdapter extends BaseAdAdapter {
    private AdView adView;

    public BaiduBannerAdapter(AdManager adManager) {
        super(AdStringCipher.decode("e089ea33fbfd4fd538"), adManager);
    }

    /**
     * Loading is not done here; load only arms the timeout, so the result will always be TIMEOUT
     * unless an outcome arrives from elsewhere.
     */
    protected final void requestAd() {
    }

    public final void release() {
    }

    public final void load(final Activity activity, final ViewGroup container, final BdAdCallBack callback, AdSettings.Config config) {
        super.load(activity, container, callback, config);
    }
}
