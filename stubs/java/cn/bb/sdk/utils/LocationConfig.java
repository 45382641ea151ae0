package cn.bb.sdk.utils;

import android.location.Location;

/**
 * Stand-in for the KS SDK's location settings, which the app sets through the SDK's config (not in
 * the tree). Off, with no custom location, until a caller sets them.
 */
public final class LocationConfig {
    public static boolean customLocationEnabled;
    public static Location customLocation;

    public static boolean isCustomLocationEnabled() {
        return customLocationEnabled;
    }

    public static Location getCustomLocation() {
        return customLocation;
    }
}
