/*
 * Stamps an AdTemplate with wall-clock times for when it became visible and when it was clicked
 * out, then returns one of them as the action time; resetTimeParams puts both back to the
 * sentinel.
 */
package cn.bb.sdk.utils;

import cn.bb.sdk.core.response.model.AdTemplate;

/**
 * 广告的可见时间与点击时间控制
 */
public final class AdTimeUtils {

    /**
     * Sentinel for "not recorded"; being non-positive, it makes getActionTime skip the out-click
     * time.
     */
    public static long defaultTimeParam = -1L;

    public static void resetTimeParams(AdTemplate adTemplate) {
        if (adTemplate != null) {
            adTemplate.mVisibleTimeParam = adTemplate.mOutClickTimeParam = defaultTimeParam;
        }
    }

    public static void setOutClickTime(AdTemplate adTemplate) {
        if (adTemplate != null) {
            adTemplate.mOutClickTimeParam = System.currentTimeMillis();
        }
    }

    public static void setVisibleTime(AdTemplate adTemplate) {
        if (adTemplate != null) {
            adTemplate.mVisibleTimeParam = System.currentTimeMillis();
        }
    }

    public static long getActionTime(AdTemplate adTemplate) {
        if (adTemplate == null) return System.currentTimeMillis();
        // The out-click time wins once set: after a reset and setVisibleTime at 1000 the result is
        // 1000, and a click at 1500 makes it 1500.
        return adTemplate.mOutClickTimeParam > 0
                ? adTemplate.mOutClickTimeParam
                : adTemplate.mVisibleTimeParam;
    }
}
