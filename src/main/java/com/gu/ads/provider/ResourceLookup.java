/*
 * Resolves layout and view ids by name in the app's own package; getIdentifier returns 0 when no
 * resource of that name and type exists.
 */
package com.gu.ads.provider;

import android.content.Context;

/**
 * Finds the app's resources by name.
 */
public final class ResourceLookup {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
