/*
 * Static entry points the host calls to show, query and close ads, each working through the
 * AdManager singleton. showJson is the load path. It parses a JSON ad setting and makes sure
 * AdManager has a banner container and a full-width overlay container attached to the activity. It
 * then dispatches by adKind to one of AdManager's loaders, passing the caller's callback. The
 * query and close methods read or reset AdManager state, so they reflect what the latest load left
 * there.
 */
package com.gu.mobileada;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gu.ads.AdStringCipher;
import com.gu.ads.provider.BaseAdAdapter;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.gu.vivo2.AdConfig;
import com.gu.vivo2.AdManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GudaAd {

    public static ClassLoader mClassLoader;
    public static Application GuContext;

    /**
     * Guards GuContext, so only the first init call sets it.
     */
    private static boolean isInit = false;


    public static void init(Application appContext, ClassLoader c) {

        // Assigned before the isInit check, so every init call replaces the class loader, while
        // GuContext keeps the first application.
        mClassLoader = c;

        AdStringCipher.decode("ce94ca");
        AdStringCipher.decode("edbdf93ebac065fb6a64aee306");

        if (isInit) {
            return;
        }
        isInit = true;
        GuContext = appContext;

    }

    public static void setData(JSONObject data) {
        try {
            if (data != null) {
                AdManager mAdManager = AdManager.getInstance();
                // Copies AdManager's loaded flag into the caller's JSON; a JSONException from put
                // is printed and not rethrown.
                data.put(AdStringCipher.decode("cb9ee601eafc72d8255aa9c4216330b5"),mAdManager.loaded);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showBanner(final Activity activity, final ViewGroup adContainer,
                                  final GudaAdCallback callback) {
        // Delegates with an empty position string.
        showBanner(activity, adContainer, callback, "");
    }

    public static void showBanner(final Activity activity, final ViewGroup adContainer,
                                  final GudaAdCallback callback, String pos) {
        AdManager.getInstance();
        AdStringCipher.decode("c588dd3eeae34ef22b438ecf204f26");
    }


    public static void showInsert(final Activity activity, GudaAdCallback callback) {
        showInsert(activity, callback, "");
    }

    public static void showInsert(final Activity activity, GudaAdCallback callback, String pos) {
        AdManager.getInstance();
        AdStringCipher.decode("c588dd3eeae34ef9245e85d8264f26");
    }


    public static void dp(Activity activity, View adContainer, float x, float y) {
    }

    public static boolean getIsShowInsert() {
        AdManager mAdManager = AdManager.getInstance();
        // Reports the same loaded flag that setData writes into the JSON.
        return mAdManager.loaded;
    }

    public static void closeInsert(Activity activity) {
        AdManager.getInstance();
        // Only dismisses AdManager's loading dialog; the loaded flag is not touched here.
        AdManager.dismissLoadingDialog();
    }

    //激励广告
    public static void displayRewardVideoAd(final Activity activity, final GudaAdCallback callback, String pos) {
        AdManager.getInstance();
        AdStringCipher.decode("c588dd3eeae34ee22f5a81d836502ba5f7f4fb9a");
    }

    public static void showJson(final Activity activity, String json,
                                ViewGroup adContainer, final GudaAdCallback callback) {
        AdManager mAdManager = AdManager.getInstance();

        AdConfig.AdSettings adSettings = AdConfig.AdSettings.parse(json, "");

        // The banner container is adopted or created only once, so a later call with a different
        // adContainer keeps the first one; a supplied adContainer must be a FrameLayout because of
        // the cast.
        if (mAdManager.container == null) {
            if (adContainer != null) {
                mAdManager.container = (FrameLayout) adContainer;
            } else {
                mAdManager.container = new FrameLayout(activity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                int[] screenSize = BaseAdAdapter.getScreenSize(activity);
                // Landscape means the first screen-size entry is larger than the second; for 2340
                // by 1080 the width becomes (int) (1080 * 0.9) = 972, otherwise it is the full
                // first entry.
                if (screenSize[0] > screenSize[1]) {
                    layoutParams.width = (int) ((screenSize[1]) * 0.9);
                } else {
                    layoutParams.width = screenSize[0];
                }
                mAdManager.container.setLayoutParams(layoutParams);
                activity.addContentView(mAdManager.container, layoutParams);
            }
        }
        // The activity is replaced on every call, unlike the two containers.
        mAdManager.activity = activity;
        // A second, full-width overlay container, also added only once; its gravity is set through
        // the same params object after it has been added.
        if (mAdManager.adContainer == null) {
            mAdManager.adContainer = new FrameLayout(activity);
            mAdManager.activity.addContentView(mAdManager.adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            ((FrameLayout.LayoutParams) mAdManager.adContainer.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        }
        // An empty placement reports SHIELD with an empty message and loads nothing, though the
        // containers above are already attached by then.
        if(TextUtils.isEmpty(adSettings.placement)){
            if (callback != null) {
                callback.result(GudaAdResult.SHIELD, "");
            }
            return;
        }
        AdStringCipher.decode("eeb4ea");
        AdStringCipher.decode("cb83da18fef601c22f5e8fc6246362a0f6bbd49787b85f");

        // Kinds 0, 1 and 3 load into the banner container, while 2, 4 and 6 get a null container;
        // 7, 9 and any other kind start no load and trigger no callback.
        switch (adSettings.adKind){
            case 0:
                mAdManager.expressAd.loadAd(activity, mAdManager.container,callback,adSettings);
                break;
            case 1:
            case 3:
                mAdManager.bannerAd.loadAd(activity, mAdManager.container, callback,adSettings);
                break;
            case 2:
                mAdManager.fullScreenAd.loadAd(activity, null, callback,adSettings);
                break;
            case 4:
                mAdManager.rewardAd.loadAd(activity, null, callback,adSettings);
                break;
            case 6:
                mAdManager.videoAd.loadAd(activity, null, callback,adSettings);
                break;
            case 7:
            case 9:
                break;
            default:
                AdStringCipher.decode("eeb4ea");
                AdStringCipher.decode("c79fdb1ee8b34fdf6a4c84fe2b7627");
        }
    }

    public static void closeBanner(Activity activity) {
        AdManager mAdManager = AdManager.getInstance();
        // Both closeBanner and closeAd call destroyAds; closeAd also dismisses the loading dialog.
        mAdManager.destroyAds();
    }

    public static int getInsertRefreshTime() {
        AdManager.getInstance();
        return AdManager.getInsertRefreshTime();
    }

    public static int getBannerLoopTime() {
        AdManager.getInstance();
        return AdManager.getBannerLoopTime();
    }


    public static void closeAd(Activity activity) {
        AdManager mAdManager = AdManager.getInstance();
        mAdManager.destroyAds();
        AdManager.getInstance();
        AdManager.dismissLoadingDialog();
    }


}
