package com.baidu.mobads.sdk.api;

/**
 * Stand-in for the Baidu mobads SDK's request parameters (the SDK is not available here); the
 * stand-in's requests take none.
 */
public class RequestParameters {

    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
