package cn.bb.sdk.utils.location;

import android.location.Location;

/**
 * Stand-in for the KS SDK's location holder (the SDK is not in the tree): the location and its
 * type, 1 for a custom location and 0 for one from the system.
 */
public class LocationInfo {
    public Location location;
    public int type;
}
