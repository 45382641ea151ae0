/*
 * Static hub tying the game's activity to VivoUnionSDK, AdManager and AdUnite ads, SdkHelper
 * splash and payment, and the privacy dialog. init(Application) resets ad state, starts Guda and
 * registers lifecycle callbacks. initSdk then stores the context and activity in static fields,
 * starts looping ads, reads the channel and schedules the privacy task; most other methods read
 * currentActivity, so they need that call first. Payment results arrive through the static
 * payResultCallback, which reports the order and forwards to the listener stored by the latest pay
 * call.
 */
package com.gu.build.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.android.support.sdk.Guda;
import com.example.vivo_csj_qq.AdUnite;
import com.gu.mobileada.GudaAd;
import com.guks.AssetCopier;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivounion.ic.channelreader.ChannelReaderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VivoSdkManager {
    public static Context appContext;
    public int clickCount;
    private int unusedCounter;
    /**
     * Volatile so that a write on one thread is seen on others; it makes the setup block in
     * initAfterLaunch run once.
     */
    public volatile boolean initialized;
    /**
     * Set by initSdk and read later by the posted tasks, callbacks and pay.
     */
    public static Activity currentActivity;
    private static OrderHolder orderHolder;
    public Handler handler;
    /**
     * Overwritten by each pay call, so results always go to the listener of the most recent
     * payment.
     */
    protected static PayResultListener payResultListener;
    protected static InitListener initListener;
    private static VivoPayCallback payResultCallback;
    public static VivoExitCallback exitCallback;
    private static VivoSdkManager instance;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Milliseconds of the last fallback back press, read and updated by ExitGameTask.
     */
    long lastBackPressTime = 0;

    /**
     * Returns the shared manager, creating it when none exists yet.
     */
    public static VivoSdkManager getInstance() {
        if (instance == null) {
            synchronized (VivoSdkManager.class) {
                instance = new VivoSdkManager();
            }
        }
        return instance;
    }

    static {
        // Code 0 reports the order, then calls onSuccess. Code -1 calls onCancel, -100 produces no
        // callback, and any other code, for example 5, calls onFailed.
        payResultCallback = new VivoPayCallback() {
            public final void onVivoPayResult(int code, OrderResultInfo info) {
                if (code == 0) {
                    VivoSdkManager.reportOrder(info.getTransNo());
                    payResultListener.onSuccess();
                    return;
                }
                if (code == -1) payResultListener.onCancel();
                else if (code != -100) payResultListener.onFailed();
            }
        };
        // Confirm finishes the current activity and ends the process. Cancel does nothing, so the
        // game simply continues.
        exitCallback = new VivoExitCallback() {
            public final void onExitCancel() {
            }

            public final void onExitConfirm() {
                currentActivity.finish();
                System.exit(0);
            }
        };
    }

    public VivoSdkManager() {
        clickCount = 0;
        unusedCounter = 0;
        initialized = false;
        // Main-looper handler used for the five-second ad initialization delay.
        handler = new Handler(Looper.getMainLooper());
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            public final void onActivityPaused(Activity activity) {
            }

            public final void onActivityStarted(Activity activity) {
                // Shows the splash each time the tracked activity starts again, for example when
                // it returns from the background.
                if (activity == currentActivity) SdkHelper.getInstance().showSplash();
            }

            public final void onActivityDestroyed(Activity activity) {
            }

            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public final void onActivityStopped(Activity activity) {
            }

            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public final void onActivityResumed(Activity activity) {
                // The reward video screen is matched by its local class name, and its system bars
                // are hidden one second after it resumes.
                if ("com.vivo.mobilead.video.RewardVideoActivity".equals(activity.getLocalClassName())) {
                    new Handler().postDelayed(new Runnable() {
                        public final void run() {
                            VivoSdkManager.hideSystemUi(activity);
                        }
                    }, 1000);
                }
            }
        };
    }

    public static void hideSystemUi(Activity activity) {
        int uiOptions = 0;
        // From KitKat on, the immersive sticky flag lets the bars appear only briefly after a
        // swipe. Older versions use the low-profile flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        else
            uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;

        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    private void initSdk(Context context, final Activity activity, boolean isPrivacy) {

        appContext = context;
        currentActivity = activity;

        AdManager adManager = AdManager.getInstance();

        // AdManager must hold the activity and context before AdUnite is created from
        // adManager.activity on the next lines.
        adManager.activity = activity;
        adManager.context = context;

        AdUnite adUnite = AdUnite.getInstance(adManager.activity);
        AdLoopCallback adLoopCallback = new AdLoopCallback(adManager);

        adUnite.showAdByLoop(adLoopCallback);
        AdUnite.getInstance(activity);

        // Registered for ACTION_CLOSE_SYSTEM_DIALOGS, which the system broadcasts when system
        // dialogs are asked to close, such as on a home key press.
        CloseDialogReceiver closeDialogReceiver = new CloseDialogReceiver(adManager);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        context.registerReceiver(closeDialogReceiver, intentFilter);

        // The channel is read from the installed package file. An empty channel leaves AdManager's
        // channel unchanged.
        String channel = ChannelReaderUtil.readChannel(new File(adManager.activity.getPackageCodePath()), adManager.activity.getPackageName()).getChannel();
        if (!TextUtils.isEmpty(channel)) AdManager.setChannel(adManager.activity, channel);

        // Loads and caches the asset config
        ConfigReader.getValue(currentActivity, "Email");

        // new Handler() binds to the calling thread's looper, so initSdk must run on a thread that
        // has one. The privacy check follows three seconds later.
        new Handler().postDelayed(new DelayedPrivacyTask(this, isPrivacy), 3000);
    }

    public static void reportOrder(String transNo) {
        // A null or empty transaction number is dropped instead of being reported.
        if (TextUtils.isEmpty(transNo)) return;
        List l = new ArrayList();
        l.add(transNo);
        VivoUnionSDK.reportOrderComplete(l, false);
    }

    public static void onResume() {
        SdkHelper.getInstance().resume();
    }

    private void initAfterLaunch(Activity activity) {
        // On the first call only, this copies assets and schedules ad setup five seconds later.
        // The splash below is shown on every call.
        if (!initialized) {
            initialized = true;
            AssetCopier.getInstance().init(activity.getApplication());
            handler.postDelayed(new InitAdTask(this, activity), 5000);
        }

        SdkHelper.getInstance().showSplash();
    }


    public static void onPause() {
        SdkHelper.getInstance().pause();
    }

    private void requestExit() {
        // Without an activity from initSdk, the exit request is silently skipped.
        if (currentActivity != null) currentActivity.runOnUiThread(new ExitGameTask(this));
    }

    private void onDestroy() {
        SdkHelper sdkHelper = SdkHelper.getInstance();

        // The splash ad exists only if SdkHelper created one, so it is destroyed only when
        // present.
        if (sdkHelper.splashAd != null) sdkHelper.splashAd.destroy();

        currentActivity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private static void emptyStub() {
    }

    private static void emptyHook() {
    }

    private void showInsertAd() {
        currentActivity.runOnUiThread(new InsertAdTask(this));
    }

    public final void launchDelayedAd(final int adType, final int adMode) {
        // Waits twenty seconds and reads currentActivity when the task runs, not when it is
        // scheduled. Like initSdk, this must be called on a thread with a looper.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                DelayedAdLauncher.launch(currentActivity, adType, adMode);
            }
        }, 20000);
    }

    public final void init(Application application) {
        AdManager.getInstance();
        AdManager.reset();
        SdkHelper sdkHelper = SdkHelper.getInstance();
        Guda.init(application, new JSONObject(), GudaAd.mClassLoader, sdkHelper.configHandler);
        // Registering here lets the lifecycle callbacks show the splash and hide the reward
        // video's bars for every later activity event.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        AssetCopier.getInstance().init(application);
    }

    public final void pay(final String productName, final String amount, final PayResultListener payResultListener) {
        // Stored before the price check, so even the early failure below goes through the same
        // listener field.
        this.payResultListener = payResultListener;
        // A price of "0.05" is reported as failed without starting the SDK payment
        if (amount.equals("0.05")) {
            payResultListener.onFailed();
            return;
        }
        // The SDK payment is started on the UI thread with the shared static callback, which
        // routes its result back to the stored listener.
        currentActivity.runOnUiThread(new Runnable() {
            public final void run() {
                SdkHelper.getInstance().pay(productName, amount, payResultCallback);
            }
        });
    }
}
