/*
 * Collects an HTTP method code, a url and string parameters through chainable withParam calls;
 * putting the same key twice keeps the later value.
 */
package com.dorrorel.activity.utils.request;

import java.util.HashMap;
import java.util.Map;

public class Builder {
    private final Map<String, String> params;
    private final String url;
    private final int method;
    public Builder(String url) {
        // -1: deprecated GET-or-POST method
        this(-1, url);
    }
    public Builder(int method, String url) {
        this.method = method;
        this.url = url;
        params = new HashMap<>();
    }

    public Builder withParam(String key, String value) {
        params.put(key, value);
        return this;
    }


    /**
     * Returns the builder's own map, not a copy, so later withParam calls still change it.
     */
    public Map<String, String> build() {
        return params;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }


}
