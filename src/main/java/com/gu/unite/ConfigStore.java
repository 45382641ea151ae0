package com.gu.unite;

import android.content.Context;

/**
 * Keeps the unite provider's URLs and tracking code in SharedPreferences, one key per SlotKind.
 */
public final class ConfigStore {
	private static String fileName;

	/**
	 * Names the preferences file on first use.
	 */
	public static void init() {
		if (fileName == null) {
			fileName = ConfigStore.class.getName();
		}
	}

	public static void save(Context context, SlotKind kind, String value) {
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(kind.name(), value).apply();
	}
}
