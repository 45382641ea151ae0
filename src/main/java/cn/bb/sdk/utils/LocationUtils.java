/*
 * Supplies a device location, preferring a custom one from LocationConfig and otherwise querying
 * system providers and caching the result. lastLocationCache and locationFailed are shared across
 * calls: once the cache holds a location, or any provider lookup has returned null or thrown,
 * getLastLocation returns the cache without querying again, even if its location is null. Each
 * provider helper checks its permission first and returns null when it is missing.
 */
package cn.bb.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import cn.bb.sdk.core.log.ErrorReporter;
import cn.bb.sdk.service.ServiceProvider;
import cn.bb.sdk.service.api.FlagService;
import cn.bb.sdk.utils.location.LocationInfo;

/**
 * 位置管理
 */

public final class LocationUtils {

  private static LocationInfo lastLocationCache = new LocationInfo();
  /**
   * Set on the first null or failed lookup, even when a later provider in the chain succeeds.
   */
  private static boolean locationFailed;

  private static Location getGpsLocation(Context context, LocationManager locationManager) {
    Location location = null;
    try {
      // GPS needs fine permission, the network helper accepts fine or coarse and the passive one
      // only coarse; a missing permission returns null without setting locationFailed, so later
      // calls try again.
      if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
          == PackageManager.PERMISSION_GRANTED) {
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
          locationFailed = true;
        }
      }
    } catch (Exception e) {
      locationFailed = true;
      ErrorReporter.printStackTraceOnly(e);
    }
    return location;
  }

  private static Location getNetworkLocation(Context context, LocationManager locationManager) {
    Location location = null;
    try {
      if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
          == PackageManager.PERMISSION_GRANTED
          || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
          == PackageManager.PERMISSION_GRANTED) {
        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
          locationFailed = true;
        }
      }
    } catch (Exception e) {
      locationFailed = true;
      ErrorReporter.printStackTraceOnly(e);
    }
    return location;
  }

  private static Location getPassiveLocation(Context context, LocationManager locationManager) {
    Location location = null;
    try {
      if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
          == PackageManager.PERMISSION_GRANTED) {
        location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (location == null) {
          locationFailed = true;
        }
      }
    } catch (Exception e) {
      locationFailed = true;
      ErrorReporter.printStackTraceOnly(e);
    }
    return location;
  }

  public static LocationInfo getLastLocation(Context context) {
    LocationInfo locationInfo = new LocationInfo();
    // A non-null custom location is returned as a fresh object with type 1; if custom mode is on
    // but yields null, the guard below returns null whenever a query would otherwise run.
    if (LocationConfig.isCustomLocationEnabled() && LocationConfig.getCustomLocation() != null) {
      locationInfo.location = LocationConfig.getCustomLocation();
      locationInfo.type = 1;
      return locationInfo;
    }

    // 仅在未失败、无缓存位置且有 context 时才查询系统位置
    if (!locationFailed && (lastLocationCache == null || lastLocationCache.location == null)
        && context != null) {
      // Forbid bit 64 or custom mode blocks lookups with null but does not set locationFailed.
      if (LocationConfig.isCustomLocationEnabled()
          || ServiceProvider.get(FlagService.class).isForbidden(64)) {
        return null;
      }
      try {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Providers run GPS, then network, then passive, each only while location is still null;
        // e.g. GPS null then network found caches the network fix.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
          lastLocationCache.location = getGpsLocation(context, lm);
        }
        if (lastLocationCache.location == null && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
          lastLocationCache.location = getNetworkLocation(context, lm);
        }
        if (lastLocationCache.location == null && lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
          lastLocationCache.location = getPassiveLocation(context, lm);
        }
        // Type 0 marks a system source; the cache is returned even when every provider gave null.
        lastLocationCache.type = 0;
        return lastLocationCache;
      } catch (Exception e) {
        locationFailed = true;
        ErrorReporter.printStackTraceOnly(e);
      }
      // Reached on an exception such as a null LocationManager; the failure is latched so later
      // calls get the cache.
      return null;
    }

    return lastLocationCache;
  }
}
