package com.example.vivo_csj_qq;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.gu.build.config.ConfigReader;
import com.gu.mobileada.GudaAd;
import com.gu.unite.AdStateListener;
import com.gu.unite.GuAdProvider;
import com.gu.unite.LoadMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad facade the game layer calls: each slot's ad id is read from assets/otherWord.txt and the
 * ad is shown through GuAdProvider, one provider per request.
 */
public final class AdUnite implements AdStateListener {
    private static AdUnite instance;
    private Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The facade is shared; each call hands it the activity to show on.
     */
    public static AdUnite getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdUnite();
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Shows a banner now and again every GudaAd.getBannerLoopTime() seconds; a new call restarts
     * the loop.
     */
    public void showAdByLoop(final UniteCallBack callBack) {
        handler.removeCallbacksAndMessages(null);
        new Runnable() {
            @Override
            public void run() {
                show("banner", 1, "BannerId", callBack, LoadMode.LOOP);
                handler.postDelayed(this, GudaAd.getBannerLoopTime() * 1000L);
            }
        }.run();
    }

    public void showAdForInsert(UniteCallBack callBack) {
        show("insert", 2, "InsertId", callBack, LoadMode.INSERT);
    }

    public void showAdForBackGame(UniteCallBack callBack) {
        show("backGame", 2, "BackGameId", callBack, LoadMode.BACK_GAME);
    }

    public void showAdForVideo(UniteCallBack callBack) {
        show("video", 4, "VideoId", callBack, LoadMode.VIDEO);
    }

    private void show(String placement, int kind, String idKey, UniteCallBack callBack, LoadMode mode) {
        try {
            JSONObject config = new JSONObject().put("placement", placement).put("kind", kind)
                    .put("id", ConfigReader.getValue(activity, idKey));
            new GuAdProvider(activity, this).show(config.toString(), null, callBack, mode);
        } catch (JSONException e) {
            callBack.callResult(UnitAdResult.ERROR);
        }
    }

    // The provider tells of a loaded ad only on its URL path; the callers need only the results.
    @Override
    public void onError() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onShow() {
    }
}
