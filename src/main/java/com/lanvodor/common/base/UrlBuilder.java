package com.lanvodor.common.base;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the install check's URL, relative to the affiliate server's base URL.
 */
public class UrlBuilder {

    private final int appKey;

    public UrlBuilder(int appKey) {
        this.appKey = appKey;
    }

    /**
     * The referrer is left out when it is null.
     */
    public String build(String appId, String deviceId, String referrer) {
        String url = "install?key=" + appKey + "&app=" + encode(appId) + "&device=" + encode(deviceId);
        return referrer == null ? url : url + "&referrer=" + encode(referrer);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
