/*
 * Integer codes for ad display modes, held as interface constants.
 */
package com.gu.build.config;

public interface AdModeConstants {
    int MODE_SINGLE = 1;
    int MODE_DOUBLE = 2;
    int MODE_FULL = 8;
}
