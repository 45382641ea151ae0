package com.android.support.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's host SDK binary (not available here). It keeps what the app hands it
 * and answers config requests with {@link #serverConfig}, in place of the maker's server.
 */
public final class Guda {
    /** The config the stand-in server answers with; a test may set its own. */
    public static String serverConfig = "{}";
    /** Every report handed to udata, in order. */
    public static final List<String> reports = new ArrayList<>();
    public static Activity activity;
    public static JSONObject otherAdJson;
    public static int lctCalls;

    public static void init(Context context, JSONObject config, ClassLoader classLoader, Handler handler) {
        reply(handler, config.length() > 0 ? config.toString() : serverConfig);
    }

    public static void setA(Activity a, ClassLoader classLoader) {
        activity = a;
    }

    public static void getLCT(ClassLoader classLoader) {
        lctCalls++;
    }

    public static void reportAd(Context context, JSONObject adData, Handler handler, String appKey) {
        reply(handler, serverConfig);
    }

    public static void udata(Context context, String data, Handler handler, String appKey) {
        reports.add(data);
    }

    public static void setOtherAdJsonObect(JSONObject json, ClassLoader classLoader) {
        otherAdJson = json;
    }

    private static void reply(Handler handler, String config) {
        if (handler != null) handler.obtainMessage(0, config).sendToTarget();
    }
}
