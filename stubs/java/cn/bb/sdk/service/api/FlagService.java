package cn.bb.sdk.service.api;

/**
 * Stand-in for the KS SDK's flag service, whose flags come from the SDK's server (not here). It
 * forbids the flag bits set in {@link #forbiddenFlags}; nothing is forbidden and the feature switch
 * is off until a caller sets them.
 */
public class FlagService {
    public static int forbiddenFlags;
    public static boolean featureEnabled;

    public boolean isForbidden(int flag) {
        return (forbiddenFlags & flag) != 0;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }
}
