package cn.bb.sdk.crash.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for the KS SDK's IO helper (the SDK is not in the tree).
 */
public final class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
