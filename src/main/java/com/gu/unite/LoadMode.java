package com.gu.unite;

/**
 * The facade call a request came from; a retry keeps it.
 */
public enum LoadMode {
	LOOP, INSERT, BACK_GAME, VIDEO
}
