package com.gu.build.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gu.vivo2.AdConfig;
import com.gu.vivo2.VivoSplashAdapter;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the server's mode, shows the splash and hands payments to the vivo union SDK.
 */
public final class SdkHelper {
    /** AdModeConstants bits from the "mode" key of the config JSON that Guda sends configHandler. */
    public static int mode;
    private static SdkHelper instance;
    public UnifiedVivoBannerAd bannerAd;
    public UnifiedVivoSplashAd splashAd;
    Activity activity;
    private VivoSplashAdapter splashAdapter;
    public Handler configHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                mode = new JSONObject((String) msg.obj).optInt("mode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    public static SdkHelper getInstance() {
        if (instance == null) instance = new SdkHelper();
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void preload() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void pay(String productName, String amount, VivoPayCallback callback) {
        VivoUnionSDK.pay(VivoSdkManager.currentActivity, productName, amount, callback);
    }

    /**
     * The splash's unit id is kept under "SplashId" in assets/otherWord.txt; its results need no
     * answer. One adapter is kept, so its overlay is added once.
     */
    public void showSplash() {
        AdConfig.AdSettings settings = new AdConfig.AdSettings();
        settings.placement = "splash";
        settings.adUnitId = ConfigReader.getValue(VivoSdkManager.currentActivity, "SplashId");
        if (splashAdapter == null) splashAdapter = new VivoSplashAdapter(com.gu.vivo2.AdManager.getInstance());
        splashAdapter.loadAd(VivoSdkManager.currentActivity, null, null, settings);
    }
}
