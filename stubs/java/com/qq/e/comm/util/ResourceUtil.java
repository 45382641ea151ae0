package com.qq.e.comm.util;

import android.content.Context;

/**
 * Stand-in for GDT's resource helper (its SDK is not available here): finds the app's resources
 * by name; 0 when there is none.
 */
public class ResourceUtil {
    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    private static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
