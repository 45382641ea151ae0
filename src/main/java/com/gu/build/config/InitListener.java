package com.gu.build.config;

/**
 * Type of VivoSdkManager's init listener field.
 */
public interface InitListener {
}
