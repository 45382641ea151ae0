package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for the Baidu mobads SDK's banner view (the SDK is not available here); the banner
 * adapter only declares it.
 */
public class AdView extends RelativeLayout {

    public AdView(Context context) {
        super(context);
    }
}
