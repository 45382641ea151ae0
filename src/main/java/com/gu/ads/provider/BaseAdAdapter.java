package com.gu.ads.provider;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.support.sdk.Guda;
import com.gu.ads.AdStringCipher;
import com.gubd.sdk.BdAdCallBack;
import com.gubd.sdk.BdAdResult;
import com.gubd.sdk.BdSdk;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared lifecycle for the ad adapters: it stores the load arguments, arms a six-second timeout
 * and maps each outcome to a callback result plus a numeric report action.
 */
public abstract class BaseAdAdapter {
    public AdManager adManager;
    public BdAdCallBack callback;
    public ViewGroup container;
    public AdRenderInfo clickInfo;
    public String adType;
    public AdSettings.Config adConfig;
    public boolean showAd;
    public boolean autoOpen;
    public boolean shieldClick;
    public boolean rewardEnabled;
    public boolean reportEnabled;
    public boolean nativeTemplate;
    public Activity activity;
    FrameLayout.LayoutParams adLayoutParams;
    FrameLayout.LayoutParams closeParams;
    long expireTime;
    /**
     * Keys of creatives that were clicked during this adapter's lifetime, used to flag repeats in
     * reportAdReady.
     */
    private HashSet<String> clickedKeys = new HashSet<>();
    /**
     * Runs on the main looper because parseConfig and requestAd may touch views; the message
     * payload must be a JSON string.
     */
    private Handler configHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String config = (String) msg.obj;
            AdStringCipher.decode("eeb4ea");
            new StringBuilder().append(AdStringCipher.decode("d09efb14e9e64dc470")).append(config);
            BaseAdAdapter.this.parseConfig(config);
            // When config hides the ad, SHIELD is reported and no request is made.
            if (!showAd) {
                BaseAdAdapter.this.onShield();
                return;
            }
            try {
                // Exceptions from subclasses are swallowed here, so a failing request only
                // surfaces later as a timeout.
                BaseAdAdapter.this.requestAd();
            } catch (Exception e) {
            }
        }
    };
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            BaseAdAdapter.this.onTimeout();
        }
    };

    protected final void onAdShown() {
        this.handleOpen(true);
    }

    protected final void onAdClosed() {
        callback.result(BdAdResult.CLOSE);
    }

    /**
     * Click reporting is action 4; the current creative key is recorded so that a later ready
     * report flags it as already clicked.
     */
    public final void onAdClicked() {
        cancelTimeout();
        report(this.activity, adType, adConfig, 4, "");
        callback.result(BdAdResult.CLICK);
        if (clickInfo != null) {
            clickedKeys.add(clickInfo.key);
        }
    }

    public final void reportAdReady(AdRenderInfo info) {
        clickInfo = info;
        AdStringCipher.decode("ce94ca");
        new StringBuilder().append(AdStringCipher.decode("c389cd10eef21b")).append(info.toString());
        try {
            JSONObject adData = new JSONObject();
            adData.put(AdStringCipher.decode("c39dd93ffbfe44"), info.description);
            adData.put(AdStringCipher.decode("c389f91afddd40dd2f"), info.key);
            adData.put(AdStringCipher.decode("d088d825f3f04a"), this.adConfig.tag);
            adData.put(AdStringCipher.decode("c389fd08eaf6"), info.actionType);
            adData.put(AdStringCipher.decode("c389e710f7f6"), adType);
            adData.put(AdStringCipher.decode("c389e015"), this.adConfig.adId);
            // A flag of true is sent when the key is empty or was clicked before; false is sent
            // only for a new non-empty key.
            if (TextUtils.isEmpty(clickInfo.key) || clickedKeys.contains(clickInfo.key)) {
                adData.put(AdStringCipher.decode("cb9eea1df3f04ad52e"), true);
            } else {
                adData.put(AdStringCipher.decode("cb9eea1df3f04ad52e"), false);
            }
            Guda.reportAd(this.activity, adData, this.configHandler, BdSdk.appKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // READY_AD is sent even if building the JSON failed.
        callback.result(BdAdResult.READY_AD);
    }

    protected final void onError(String msg) {
        AdStringCipher.decode("ce94ca");
        new StringBuilder().append(AdStringCipher.decode("d088d91ee8e71290704093cd68")).append(msg);
        cancelTimeout();
        report(activity, adType, adConfig, 3, msg);
        callback.result(BdAdResult.ERROR);
    }

    private void onOpen() {
        cancelTimeout();
        callback.result(BdAdResult.OPEN);
        report(this.activity, adType, adConfig, 21, "");
    }

    public BaseAdAdapter(String type, AdManager manager) {
        setup(type, manager);
    }

    /**
     * The timeout is posted on adManager.topLayout, so the topLayout must exist before load is
     * called, and cancelTimeout must use the same view.
     */
    public void load(Activity activity, ViewGroup container, BdAdCallBack callback, AdSettings.Config config) {
        adConfig = config;
        this.activity = activity;
        this.callback = callback;
        this.container = container;
        // Six seconds with no outcome results in TIMEOUT with report action 0.
        adManager.topLayout.postDelayed(timeoutTask, 6000);
    }

    public void load(Activity activity, BdAdCallBack callback, AdSettings.Config config) {
        load(activity, null, callback, config);
    }

    /**
     * Action 1 is always reported; OPEN is sent only when callNetwork is true.
     */
    protected final void handleOpen(boolean callNetwork) {
        cancelTimeout();
        if (callNetwork) {
            callback.result(BdAdResult.OPEN);
        }
        report(this.activity, adType, adConfig, 1, "");
    }

    private static void sendToGuda(Context context, String reportInfo) {
        Guda.udata(context, reportInfo, null, BdSdk.appKey);
    }

    private void onTimeout() {
        report(this.activity, adType, adConfig, 0, "");
        callback.result(BdAdResult.TIMEOUT);
    }

    private void onShield() {
        cancelTimeout();
        callback.result(BdAdResult.SHIELD);
        report(this.activity, adType, adConfig, 7, "");
    }

    protected abstract void requestAd();

    public abstract void release();

    private void setup(String type, AdManager manager) {
        adManager = manager;
        adType = type;
    }

    private FrameLayout.LayoutParams getCloseParams() {
        if (closeParams != null) {
            return closeParams;
        }
        // A 24 by 24 pixel size is used, which is not scaled for screen density.
        closeParams = new FrameLayout.LayoutParams(24, 24);
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        return closeParams;
    }

    public final void report(Context context, String adType, AdSettings.Config config, int action, String message) {
        try {
            JSONObject reportInfo = new JSONObject();
            reportInfo.put(AdStringCipher.decode("c389fd08eaf6"), adType);
            reportInfo.put(AdStringCipher.decode("c389c015"), config.adId);
            if (clickInfo != null) {
                reportInfo.put(AdStringCipher.decode("c389ed14e9f053d92848"), clickInfo.actionType);
            }
            reportInfo.put(AdStringCipher.decode("c79bcc1fee"), String.valueOf(action));
            reportInfo.put(AdStringCipher.decode("cf9ece"), message);
            reportInfo.put(AdStringCipher.decode("c081c812f1"), 1);
            reportInfo.put(AdStringCipher.decode("d088d825f3f04a"), config.tag);
            sendToGuda(context, reportInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseConfig(String configString) {
        try {
            JSONObject config = new JSONObject(configString);
            // Any missing key falls back to its default: show and report default to on, everything
            // else to off, and expireTime to 0.
            showAd = config.optInt(AdStringCipher.decode("cb9ec815"), 1) == 1;
            autoOpen = config.optInt(AdStringCipher.decode("c48eda14"), 0) == 1;
            shieldClick = config.optInt(AdStringCipher.decode("c18ec840"), 0) == 1;
            rewardEnabled = config.optInt(AdStringCipher.decode("c49eca"), 0) == 1;
            reportEnabled = config.optInt(AdStringCipher.decode("cb9efa19f5e474f9"), 1) == 1;
            nativeTemplate = config.optInt(AdStringCipher.decode("cf9b"), 0) == 1;
            expireTime = config.optLong(AdStringCipher.decode("d088cf03ffe049f924"), 0);
        } catch (Exception e) {
            // On malformed JSON the same defaults are applied as for missing keys.
            showAd = true;
            autoOpen = false;
            shieldClick = false;
            rewardEnabled = false;
            reportEnabled = true;
            nativeTemplate = false;
            expireTime = 0;
        }
        // The global timeout is overridden only when extraParams is non-empty and expireTime is
        // non-zero.
        if (!TextUtils.isEmpty(adConfig.extraParams) && expireTime != 0) {
            AdManager.getInstance().timeoutMillis = expireTime;
        }
    }

    private void onShieldClose() {
        cancelTimeout();
        report(this.activity, adType, adConfig, 7, "");
        callback.result(BdAdResult.SHIELD);
    }

    private void onReward() {
        report(this.activity, adType, adConfig, 5, "");
        callback.result(BdAdResult.REWARD);
    }

    public static int[] getScreenSize(Context activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    private void onExpire() {
        report(this.activity, adType, adConfig, 0, "");
        callback.result(BdAdResult.TIMEOUT);
    }

    public final void cancelTimeout() {
        adManager.topLayout.removeCallbacks(timeoutTask);
    }

    private View createLabelView() {
        TextView label = new TextView(activity);
        label.setClickable(false);
        label.setTextSize(18);
        label.setText(AdStringCipher.decode("fa"));
        label.setTypeface(Typeface.DEFAULT_BOLD);
        return label;
    }

    private static FrameLayout.LayoutParams createCloseLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.setMargins(5, 5, 5, 5);
        return layoutParams;
    }

    public final FrameLayout.LayoutParams getAdLayoutParams() {
        if (this.adLayoutParams != null) {
            return this.adLayoutParams;
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        // Anything but landscape counts as portrait.
        boolean port = orientation != Configuration.ORIENTATION_LANDSCAPE;
        int[] screenSize = getScreenSize(activity);
        if (port) {
            int width = screenSize[0];
            // The ad is a 7.2:1 strip; for example, a 1080-pixel-wide screen gives 1080/7.2 = 150
            // pixels of height.
            int height = Math.round(width / 7.2f);
            this.adLayoutParams = new FrameLayout.LayoutParams(width, height);
        } else {
            // In landscape the height in pixels is used as the base, so for a height of 1080 the
            // result is 972 by 150.
            int width = screenSize[1];
            int height = Math.round(width / 7.2f);
            this.adLayoutParams = new FrameLayout.LayoutParams((int) (width * 0.9), height);
        }
        this.adLayoutParams.gravity = Gravity.CENTER;
        // The result is cached, so later orientation changes do not resize the ad.
        return this.adLayoutParams;
    }

}
