package com.gu.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DensityUtils {

    /**
     * The material height in the 360dp wide ad dialog, by the 7.2:1 banner rule: 50dp.
     */
    public static int getBannerHeightPx(Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360.0f / 7.2f,
                context.getResources().getDisplayMetrics()));
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }
}
