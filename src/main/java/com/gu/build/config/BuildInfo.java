package com.gu.build.config;

/**
 * Build constants for this app; DEBUG is false, so debug-only branches that test it are dropped.
 */
public final class BuildInfo {
	public static final String APPLICATION_ID = "com.hsd.ttm";
	public static final String BUILD_TYPE = "release";
	public static final boolean DEBUG = false;
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "2.9";
}
