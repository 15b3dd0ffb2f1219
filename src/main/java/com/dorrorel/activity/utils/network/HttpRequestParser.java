package com.dorrorel.activity.utils.network;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits a link that a page of the older web screens opens into its address (the part before
 * '?') and its query parameters. Works for any link text, "tel:" and "sms:" links included.
 */
public class HttpRequestParser {

    public static Request parse(String url) {
        Request request = new Request();
        if (url == null) {
            return request;
        }
        int index = url.indexOf('?');
        request.requestURI = index < 0 ? url : url.substring(0, index);
        if (index >= 0) {
            String query = url.substring(index + 1);
            int fragment = query.indexOf('#');
            if (fragment >= 0) {
                query = query.substring(0, fragment);
            }
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                // The first value of a repeated name wins.
                if (!request.parameters.containsKey(name)) {
                    request.parameters.put(decode(name), decode(value));
                }
            }
        }
        return request;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    public static class Request {
        private String requestURI = "";
        private final Map<String, String> parameters = new LinkedHashMap<>();

        /**
         * The link without its query, e.g. "tel:123" or "http://host/path".
         */
        public String getRequestURI() {
            return requestURI;
        }

        /**
         * The decoded value, or null when the link has no such parameter.
         */
        public String getParameter(String name) {
            return parameters.get(name);
        }
    }
}
