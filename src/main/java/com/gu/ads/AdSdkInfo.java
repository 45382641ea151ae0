package com.gu.ads;

public final class AdSdkInfo {
	/**
	 * Identifies the bundled ad SDK. The code and name describe that SDK's version, not this
	 * app's.
	 */
	public static final String SDK_PACKAGE = "cn.bb.sdk";
	public static final int SDK_VERSION_CODE = 329003;
	public static final String SDK_VERSION_NAME = "4.300.0";
	public static final String BUILD_TYPE = "release";
	public static final boolean DEBUG = false;
	public static final String FLAVOR = "";
}
