package com.gu.build.config;

/**
 * Type of VivoSdkManager's order field.
 */
public final class OrderHolder {
}
