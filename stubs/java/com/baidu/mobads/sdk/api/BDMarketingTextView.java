package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stand-in for the Baidu mobads SDK's feed title view (the SDK is not available here).
 */
public class BDMarketingTextView extends TextView {

    public BDMarketingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextFontSizeSp(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextMaxLines(int lines) {
        setMaxLines(lines);
    }

    public void setAdData(NativeResponse response, String title) {
        setText(title);
    }
}
