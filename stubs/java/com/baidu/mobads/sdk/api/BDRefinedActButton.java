package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the Baidu mobads SDK's feed action button (the SDK is not available here).
 */
public class BDRefinedActButton extends Button {

    public BDRefinedActButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdData(NativeResponse response) {
        setText(response.getTitle());
    }
}
