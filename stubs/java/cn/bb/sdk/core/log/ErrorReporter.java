package cn.bb.sdk.core.log;

import android.util.Log;

/**
 * Stand-in for the KS SDK's error log (the SDK is not in the tree): both forms write the stack
 * trace to the Android log under the tag "ErrorReporter", printStackTrace as an error and
 * printStackTraceOnly as a warning.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void printStackTrace(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void printStackTraceOnly(Throwable e) {
        Log.w(TAG, String.valueOf(e), e);
    }
}
