package com.calradex.volley.util;

import com.dorrorel.lib.encryption.TokenUtilKt;

import java.util.HashMap;
import java.util.Map;

/**
 * Request signature ("token" header): an MD5 over the sorted parameters plus the app salt.
 */
public class PrivacyUtil {
    private static final String KEY_FOR_TOKEN = "token";
    private static final String SALT = "PRIVACY_SALT_PLACEHOLDER";

    /**
     * Signs the query parameters of a URL.
     */
    public static String sign(String url) {
        return TokenUtilKt.sign(url, KEY_FOR_TOKEN, SALT);
    }

    /**
     * Signs body parameters; the caller's map is left as it is.
     */
    public static String sign(Map<String, String> params) {
        return TokenUtilKt.sign(params == null ? new HashMap<String, String>() : new HashMap<>(params),
                KEY_FOR_TOKEN, SALT);
    }
}
