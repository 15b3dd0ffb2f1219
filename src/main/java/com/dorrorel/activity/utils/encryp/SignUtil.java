package com.dorrorel.activity.utils.encryp;

import com.dorrorel.lib.encryption.TokenUtilKt;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the "token" signature (MD5 over the sorted, non-empty parameters and the salt, see
 * TokenUtil) to a GET url or to a parameter map.
 */
public class SignUtil {
    private static final String KEY_TOKEN = "token";
    private static final String SALT = "SIGN_SALT_PLACEHOLDER";

    /**
     * The url with token=&lt;signature of its query parameters&gt; appended.
     */
    public static String sign(String url) {
        String token = TokenUtilKt.sign(url, KEY_TOKEN, SALT);
        return url + (url.contains("?") ? "&" : "?") + KEY_TOKEN + "=" + token;
    }

    /**
     * Puts the token into params (signed over a copy, since signing drops empty entries) and
     * returns the same map.
     */
    public static Map<String, String> sign(Map<String, String> params) {
        String token = TokenUtilKt.sign(new HashMap<>(params), KEY_TOKEN, SALT);
        params.put(KEY_TOKEN, token);
        return params;
    }
}
