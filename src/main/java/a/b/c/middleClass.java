/*
 * Singleton facade the game calls for ads, payment and lifecycle events, forwarding each to the
 * channel SDK managers. init must run first: it stores the activity and application context in
 * statics, creates the main-thread uiHandler that video callbacks post to, and wires the ad
 * manager, receivers and a delayed privacy task. Rewarded video goes through
 * VideoAdCallbackAdapter behind a 10-second lock, payment results collapse to one boolean, and the
 * lifecycle methods forward to VivoSdkManager and then report the event name back through the
 * game's callback.
 */
package a.b.c;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.support.sdk.Guda;
import com.example.vivo_csj_qq.AdUnite;
import com.example.vivo_csj_qq.UnitAdResult;
import com.example.vivo_csj_qq.UniteCallBack;
import com.gu.mobileada.GudaAd;
import com.gu.build.config.AdLoopCallback;
import com.gu.build.config.AdManager;
import com.gu.build.config.AdStateListener;
import com.gu.build.config.CloseDialogReceiver;
import com.gu.build.config.ConfigReader;
import com.gu.build.config.DelayedPrivacyTask;
import com.gu.build.config.ExitGameTask;
import com.gu.build.config.InitAdTask;
import com.gu.build.config.InsertAdTask;
import com.gu.build.config.NetworkSettingsDialog;
import com.gu.build.config.PayResultListener;
import com.gu.build.config.SdkHelper;
import com.gu.build.config.VivoSdkManager;
import com.guks.M;
import com.gusdk.GuGame;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vivounion.ic.channelreader.ChannelReaderUtil;

import java.io.File;

import org.json.JSONObject;

public class middleClass {
    /**
     * Activity passed to init; the reward toast tasks read it, so it stays null until init runs.
     */
    static Activity activity = null;

    private static middleClass instance;

    private RxPermissions permissions;
    /**
     * True while a rewarded video request is within 10 seconds of being started; cleared only by
     * the delayed runnable in Video(boolean, MiddleADCallBack).
     */
    private boolean isVideoLocked = false;
    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static middleClass getInstance() {
        if (instance == null) {
            synchronized (middleClass.class) {
                instance = new middleClass();
            }
        }
        return instance;
    }
    /**
     * Main-looper handler created in init; VideoAdCallbackAdapter and the throttle toast post to
     * it, so reward flows need init to have run.
     */
    Handler uiHandler;
    private Handler messageHandler = new Handler() {
       @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
 /**
  * Guards the activity-level init so repeated calls return at once and its receivers are
  * registered only once.
  */
 boolean initialized=false;
    /**
     * Starts true and becomes false in init when SdkHelper.mode is above zero.
     */
    public boolean isBtHidden = true;
    public void IconAd(String id, int x, int y) {

    }

    /**
     * The interstitial is shown by InsertAdTask on the UI thread of
     * VivoSdkManager.currentActivity, which init sets.
     */
    public void InsertAD(boolean flag) {
        //插屏广告
        final VivoSdkManager sdkManager = VivoSdkManager.getInstance();
        VivoSdkManager.currentActivity.runOnUiThread(new InsertAdTask(sdkManager));
    }

    /**
     * Maps three payment outcomes onto one boolean: success gives true, while failure and cancel
     * both give false, so the game cannot tell those two apart.
     */
    public void Pay(String productId, String price, final MiddlePayCallBack callback) {
        final VivoSdkManager sdkManager = VivoSdkManager.getInstance();
        sdkManager.pay(productId, price, new PayResultListener() {
            @Override
            public void onSuccess() {
                callback.PayResult(true);
            }

            @Override
            public void onFailed() {
                callback.PayResult(false);
            }

            @Override
            public void onCancel() {
                callback.PayResult(false);
            }
        });
    }

    /**
     * Plays a video with no game callback; both outcomes are ignored and the 10-second lock is not
     * touched.
     */
    public void Video() {
        AdManager.getInstance().loadVideoAd(new AdStateListener() {
            @Override
            public void onSuccess() {
                //广告播放成功
            }
            @Override
            public void onFailed() {//广告播放失败
            }
        });
    }

    /**
     * Allows one request per 10 seconds. Example: a call at 0 s loads the ad and locks; a call at
     * 4 s gets ADreward(false) plus a throttle toast; a call at 10 s or later loads again.
     */
    public void Video(boolean flag, final MiddleADCallBack callBack) {
        if (!this.isVideoLocked) {
            AdManager.getInstance().loadVideoAd(new VideoAdCallbackAdapter(this, callBack));
            // The lock is set right after the load call, and the unlock timer counts from now, not
            // from when the ad finishes.
            this.isVideoLocked = true;
            this.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    middleClass.this.isVideoLocked = false;
                }
            }, 10000);
        } else {
            // The rejected caller is told false at once on the calling thread, while the toast is
            // posted to the UI thread.
            callBack.ADreward(false);
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(middleClass.activity, "点击太频繁，请10秒后再试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }



    private static final String tagKey = "tt";
    private static final String locNameKey = "gu_lloc_name";

    /**
     * Loads a rewarded video through the same adapter but without the 10-second lock.
     */
    private void loadRewardAd(final MiddleADCallBack callBack) {
        AdManager.getInstance().loadVideoAd(new VideoAdCallbackAdapter(this, callBack));
    }
    /**
     * Overlays the drawable named "age", looked up by name in the app's package, as a 140 by 140
     * pixel badge 20 pixels from the bottom-right corner, then hides it after 7.5 seconds.
     */
    public void addAgeView(final Activity mActivity) {
        final ImageView imageview = new ImageView(mActivity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int id = mActivity.getResources().getIdentifier("age", "drawable", mActivity.getPackageName());
        imageview.setImageResource(id);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.bottomMargin = 20;
        layoutParams.rightMargin = 20;
        layoutParams.height = 140;
        layoutParams.width = 140;
        mActivity.addContentView(imageview, layoutParams);
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageview.setVisibility(View.GONE);
            }
        }, 7500L);// 7.5秒后隐藏
    }
    /**
     * Application-level init: only hands the application to VivoSdkManager.
     */
    public void init(Application application, MiddleApplcaitonCallBack middleInitCallBack ) {
        VivoSdkManager.getInstance().init(application);
    }

    private static Context appContext;
    /**
     * Activity-level init; runs once per instance because initialized is never reset, and
     * privacyEnabled reaches the delayed privacy task.
     */
    public void init(Context applicationContext, Activity activity,
                     boolean privacyEnabled, boolean extraFlag) {
       if (initialized) {
            return;
        }
        // Set before any other work, so a second call returns even if this one throws partway.
        initialized = true;
        middleClass.activity = activity;
        appContext = applicationContext;
        permissions = new RxPermissions(activity);
        Guda.setA(activity,GudaAd.mClassLoader);

        // Created before the SDK init calls below, which receive it.
        uiHandler = new Handler(Looper.getMainLooper());

        // The game SDK path is taken only when fine location is already granted and SdkHelper.mode
        // equals 1; every other case uses the plain SDK init with an empty JSON config.
        if (permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && SdkHelper.mode == 1){
            GuGame.init(activity, GudaAd.mClassLoader,uiHandler);

        }else {
            Guda.init(activity, new JSONObject(), GudaAd.mClassLoader,uiHandler);
        }

        VivoSdkManager sdkManager = VivoSdkManager.getInstance();

        // These statics are read later by InsertAD, otherExit and onDestroy.
        VivoSdkManager.appContext = applicationContext;
        VivoSdkManager.currentActivity = activity;

        AdManager adManager = AdManager.getInstance();

        // The ad manager shares the same activity and context; the loop ad and the channel lookup
        // below read adManager.activity.
        adManager.activity = activity;
        adManager.context = applicationContext;
        // 启动循环广告
        AdUnite.getInstance(adManager.activity).showAdByLoop(new AdLoopCallback(adManager));

        // 广告组件
        AdUnite.getInstance(activity);


        // Registered on the application context so close-system-dialogs broadcasts reach the ad
        // manager.
        CloseDialogReceiver closeDialogReceiver = new CloseDialogReceiver(adManager);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        applicationContext.registerReceiver(closeDialogReceiver,intentFilter);
        NetworkSettingsDialog.getInstance().registerReceiver(activity);


        // Reads the channel from the installed APK file; an empty or null channel skips
        // setChannel.
        File file = new File(adManager.activity.getPackageCodePath());
        String channelName = ChannelReaderUtil.readChannel(file, adManager.activity.getPackageName()).getChannel();

        if (!TextUtils.isEmpty(channelName)) {
            AdManager.setChannel(activity, channelName);
        }

        ConfigReader.getValue(VivoSdkManager.currentActivity, "Email");

        // The privacy task runs 3 seconds after init, on the calling thread's looper.
        new Handler().postDelayed(new DelayedPrivacyTask(sdkManager,privacyEnabled), 3000L);

        // The age badge is added for every package except the one named here.
        if(!activity.getPackageName().equals("com.zr.cswzz.vivoad.vivo")){
            addAgeView(activity);
        }

        // A 1 by 1 focusable view is added so it receives key events; on the first back-key press
        // it calls Guda.getLCT once, and it always returns false so the back key still reaches the
        // activity.
        View view=new View(activity);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            boolean handled = false;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (!handled && keyCode == KeyEvent.KEYCODE_BACK &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    Guda.getLCT(GudaAd.mClassLoader);
                    handled = true;
                }
                return false;
            }
        });
        activity.addContentView(view,new ViewGroup.LayoutParams(1,1));
        // Same mode rule as updateBtVisibility.
        if (SdkHelper.mode > 0) {
            this.isBtHidden = false;
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Destroys the banner if one exists, unregisters the SDK's lifecycle callbacks from the
     * current activity's application, then reports onDestroy; currentActivity must already be set
     * by init.
     */
    public void onDestroy(MiddleOnCallBack middleInitCallBack) {
        final VivoSdkManager sdkManager = VivoSdkManager.getInstance();

        SdkHelper sdkHelper = SdkHelper.getInstance();
        if (sdkHelper.bannerAd != null) sdkHelper.bannerAd.destroy();
        VivoSdkManager.currentActivity.getApplication().unregisterActivityLifecycleCallbacks(sdkManager.lifecycleCallbacks);
        middleInitCallBack.FiveOnSet("onDestroy",true);
    }

    /**
     * Forwards pause to the SDK, then reports onPause.
     */
    public void onPause(Activity activity, MiddleOnCallBack middleInitCallBack) {
        final VivoSdkManager sdkManager = VivoSdkManager.getInstance();
        sdkManager.onPause();
        middleInitCallBack.FiveOnSet("onPause",true);
    }

    /**
     * The first resume initializes M and schedules InitAdTask 5 seconds later; every resume
     * forwards to the SDK, preloads ads, reports, shows a back-to-game ad when either flag is set,
     * and re-applies fullscreen flags.
     */
    public void onResume(Activity activity, MiddleOnCallBack middleInitCallBack) {
        final VivoSdkManager sdkManager = VivoSdkManager.getInstance();

        // 只在首次恢复时初始化
        if (!sdkManager.initialized) {
            sdkManager.initialized = true;

            Application application = activity.getApplication();
            M.getInstance().init(application);

            sdkManager.handler.postDelayed(new InitAdTask(sdkManager, activity), 5000L);
        }

        SdkHelper sdkHelper = SdkHelper.getInstance();

        sdkManager.onResume();
        sdkHelper.preload();

        middleInitCallBack.FiveOnSet("onResume",true);

        if (AdManager.showBackAd || AdManager.showBackAdPending) {
            AdUnite.getInstance(activity).showAdForBackGame(new UniteCallBack() {
                @Override
                public void callResult(UnitAdResult unitAdResult) {

                }
            });
        }
        // Both flags are cleared on every resume, whether or not an ad was shown, so one pending
        // back ad is shown at most once.
        AdManager.showBackAd = false;
        AdManager.showBackAdPending = false;

        int flags;
        // From KitKat on, immersive sticky keeps the bars hidden after a swipe; older versions use
        // low profile instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        } else {
           flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);

    }

    public void onStart(MiddleOnCallBack middleInitCallBack) {
        middleInitCallBack.FiveOnSet("onStart",true);
    }

    /**
     * Stop reuses the SDK's onPause, so stop and pause are handled alike.
     */
    public void onStop(Activity activity, MiddleOnCallBack middleInitCallBack) {
        final VivoSdkManager sdkManager = VivoSdkManager.getInstance();
        sdkManager.onPause();
        middleInitCallBack.FiveOnSet("onStop",true);
    }

    /**
     * Posts the exit task only when a current activity exists, but reports ExitGame(true) to the
     * game either way.
     */
    public void otherExit(MiddleOnCallBack middleInitCallBack) {
        final VivoSdkManager sdkManager = VivoSdkManager.getInstance();
        if(VivoSdkManager.currentActivity != null) {
            VivoSdkManager.currentActivity.runOnUiThread(new ExitGameTask(sdkManager));
        }
        middleInitCallBack.ExitGame(true);
    }
    /**
     * Main-looper handler for the 10-second video unlock; it is created with the instance, unlike
     * uiHandler, which waits for init.
     */
    private Handler mainHandler= new Handler(Looper.getMainLooper());
    /**
     * Applies the same fullscreen flags as onResume to the given activity.
     */
    private static void hideSystemUi(Activity activity) {
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        } else {
            flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Same plain SDK init as the location-not-granted branch of init.
     */
    private void initSdk() {
        Guda.init(activity, new JSONObject(), GudaAd.mClassLoader, uiHandler);
    }

    /**
     * Same game SDK init as the location-granted branch of init.
     */
    private void initGame() {
        GuGame.init(activity, GudaAd.mClassLoader,uiHandler);
    }
    /**
     * Applies the mode rule to isBtHidden; the return value is always false.
     */
    private boolean updateBtVisibility() {
        if (SdkHelper.mode > 0) {
            this.isBtHidden = false;
        }
        return false;
    }
}
