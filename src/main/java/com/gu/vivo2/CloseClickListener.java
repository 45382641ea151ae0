package com.gu.vivo2;

/**
 * Callback that setCloseListener fires when the close view is tapped.
 */
public interface CloseClickListener {
	public void onCloseClick();
}
