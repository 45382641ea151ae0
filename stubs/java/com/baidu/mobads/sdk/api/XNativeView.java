package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the Baidu mobads SDK's feed video view (the SDK is not available here): it plays
 * no video and shows the response's title.
 */
public class XNativeView extends TextView {
    private NativeResponse response;

    public XNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeItem(NativeResponse response) {
        this.response = response;
    }

    public void setVideoMute(boolean mute) {
    }

    public void render() {
        setText(response.getTitle());
    }
}
