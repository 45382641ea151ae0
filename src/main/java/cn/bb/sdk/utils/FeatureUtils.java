/*
 * Gates features on two conditions: a one-time enabled switch set by init, and per-bit forbid
 * flags from the FlagService; while enabled is false every check here returns false.
 */
package cn.bb.sdk.utils;

import cn.bb.sdk.service.ServiceProvider;
import cn.bb.sdk.service.api.BootstrapService;
import cn.bb.sdk.service.api.FlagService;

/**
 * 功能开关控制
 */
public final class FeatureUtils {

  private static boolean enabled;
  private static boolean initialized;

  public static boolean canUseFeature1() {
    // The non-short-circuit & queries FlagService even when enabled is false; each canUse method
    // passes one bit value, from 1 up to 4096.
    return !ServiceProvider.get(FlagService.class).isForbidden(1) & enabled;
  }

  public static boolean canUseFeature2() {
    return !ServiceProvider.get(FlagService.class).isForbidden(2) & enabled;
  }

  public static boolean canUseFeature4() {
    return !ServiceProvider.get(FlagService.class).isForbidden(4) & enabled;
  }

  public static boolean canUseFeature16() {
    return !ServiceProvider.get(FlagService.class).isForbidden(16) & enabled;
  }

  public static boolean canUseFeature128() {
    return !ServiceProvider.get(FlagService.class).isForbidden(128) & enabled;
  }

  /**
   * Same bit 128 check as canUseFeature128.
   */
  public static boolean canUseFeature128Copy() {
    return !ServiceProvider.get(FlagService.class).isForbidden(128) & enabled;
  }

  public static boolean canUseFeature2048() {
    return !ServiceProvider.get(FlagService.class).isForbidden(2048) & enabled;
  }

  public static boolean canUseFeature4096() {
    return !ServiceProvider.get(FlagService.class).isForbidden(4096) & enabled;
  }

  public static boolean isFeatureReady() {
    return ServiceProvider.get(FlagService.class).isFeatureEnabled() && enabled;
  }

  /**
   * Only the first call has any effect; it sets enabled to the given flag.
   */
  public static void init(boolean enabled) {
    // Holding the class lock makes the check-and-set atomic, so concurrent callers run
    // BootstrapService.init at most once.
    synchronized (FeatureUtils.class) {
      if (!initialized) {
        FeatureUtils.initialized = true;
        FeatureUtils.enabled = enabled;
        ServiceProvider.get(BootstrapService.class).init();
      }
    }
  }
}
