package com.gu.unite;

/**
 * Told by a unite provider when its ad has loaded.
 */
public interface AdStateListener {
	void onError();
	void onClose();
	void onShow();
}
