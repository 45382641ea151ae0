package cn.bb.sdk.core.response.model;

import java.util.List;

/**
 * Stand-in for the KS SDK's ad template model (the SDK is not in the tree): the fields its
 * callers read and write.
 */
public class AdTemplate {
    public List<AdInfo> adInfoList;
    public long mVisibleTimeParam = -1L;
    public long mOutClickTimeParam = -1L;
}
