package com.gusdk;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the maker's game SDK binary (not available here): it keeps the activity it is
 * started with.
 */
public final class GuGame {
    public static Activity activity;

    public static void init(Activity a, ClassLoader classLoader, Handler handler) {
        activity = a;
    }
}
