package com.gu.vivo2;

/**
 * Callback that the templates fire for both ad-container taps and close-view taps inside bindView.
 */
public interface AdClickListener {
	public void onAdClick();
}
