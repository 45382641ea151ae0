package com.gu.unite;

/**
 * The values a unite provider keeps in ConfigStore.
 */
public enum SlotKind {
	FIRST_URL, TRACKING_CODE, LANDING_URL
}
