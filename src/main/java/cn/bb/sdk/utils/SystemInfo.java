/*
 * Reads app, audio, screen and locale facts from Android system services; most helpers swallow
 * failures and return a fallback such as "", null or 0. The app version name and label are
 * memoized in public static fields, so the first non-empty value is kept for the life of the
 * process. Screen helpers read the default display's metrics, either as raw pixels or divided by
 * density for dp.
 */
package cn.bb.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

public final class SystemInfo {

    /**
     * Filled by getAppVersionName; because the check uses isEmpty, a null or empty versionName is
     * looked up again on every call.
     */
    public static String appVersionName;

    /** 获取指定包名的版本号 */
    public static String getPackageVersionName(Context context, String packageName) {
        // A null context, an empty package name, a missing package or any exception all yield "".
        if (!TextUtils.isEmpty(packageName) && context != null) {
            try {
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                // Only versionName is read here.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (packageInfo != null) return packageInfo.versionName;
            } catch (Exception ex) {
            }
        }
        return "";
    }

    public static String getAppVersionName(Context context) {
        // A null context throws inside the try below and yields "".
        if (!TextUtils.isEmpty(appVersionName)) return appVersionName;

        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                appVersionName = packageInfo.versionName;
                return packageInfo.versionName;
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Filled by getAppLabel under the same non-empty rule as appVersionName.
     */
    public static String appLabel;

    public static String getAppLabel(Context context) {
        if (!TextUtils.isEmpty(appLabel)) return appLabel;

        String label = null;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                int labelRes = packageInfo.applicationInfo.labelRes;
                // labelRes is resolved against this context's resources; on any failure the stack
                // trace is printed and the method returns null, not "".
                label = appLabel = context.getResources().getString(labelRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return label;
    }

    /**
     * Has no try, so a null context throws; returns the music stream's volume index, or 0 when no
     * AudioManager is available.
     */
    public static int getMusicVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            return 0;
        }
    }

    public static int getScreenWidthDp(Context context) {
        int dp = 0;
        if (context != null) {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                manager.getDefaultDisplay().getMetrics(metrics);
                // density is a float, so the division is floating-point and then truncated: 1080
                // px at density 2.625 gives 411.43, stored as 411.
                dp = (int) (metrics.widthPixels / metrics.density);
            } catch (Exception e) {
            }
        }
        return dp;
    }

    public static int getScreenHeightDp(Context context) {
        int dp = 0;
        if (context != null) {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                manager.getDefaultDisplay().getMetrics(metrics);
                dp = (int) (metrics.heightPixels / metrics.density);
            } catch (Exception e) {
            }
        }
        return dp;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Raw pixels with no null check before the try; a null context throws inside it and yields 0,
     * as with any other failure.
     */
    public static int getScreenHeight(Context context) {
        int result = 0;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getMetrics(metrics);
            result = metrics.heightPixels;
        } catch (Exception ex) {
        }
        return result;
    }

    public static int getScreenWidth(Context context) {
        int result = 0;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getMetrics(metrics);
            result = metrics.widthPixels;
        } catch (Exception ex) {
        }
        return result;
    }

}
