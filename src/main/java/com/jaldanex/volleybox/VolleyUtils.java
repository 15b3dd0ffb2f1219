/*
 * Converts between a params map and a URL-encoded "k=v&k=v" string. changeMapParamToStr encodes
 * each usable entry with the given charset and joins the entries with '&'. changePostDataToMap
 * splits such a string and decodes each pair as UTF-8. A null input gives null in both directions.
 */
package com.jaldanex.volleybox;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns request params into a url-encoded "k=v&k=v" string and back.
 */
public class VolleyUtils {

    private static final String DEFAULT_CHARSET = "UTF-8";

    public static String changeMapParamToStr(Map<String, String> params, String charset) {
        if (params == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are skipped; example: {a="x y", b=null} gives
                // "a=x+y".
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), charset));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + charset, e);
        }
        return builder.toString();
    }

    public static Map<String, String> changePostDataToMap(String postData) {
        if (postData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        try {
            // Example: "a=1&b&c=x%3Dy" gives {a=1, b="", c="x=y"}; an empty string gives an empty
            // map, and a repeated key keeps its last value.
            for (String pair : postData.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                // Only the first '=' splits the pair, so "k=a=b" keeps "a=b" as the value.
                int index = pair.indexOf('=');
                String key = index < 0 ? pair : pair.substring(0, index);
                String value = index < 0 ? "" : pair.substring(index + 1);
                params.put(URLDecoder.decode(key, DEFAULT_CHARSET), URLDecoder.decode(value, DEFAULT_CHARSET));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return params;
    }
}
