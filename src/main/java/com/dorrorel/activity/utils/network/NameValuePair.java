/*
 * Holds one immutable name and value; NetUtils.decodeParamsFromRequest builds these, and
 * NetActionUtil.getValue looks them up by name.
 */
package com.dorrorel.activity.utils.network;

/**
 * One name=value parameter of a request URL.
 */
public class NameValuePair {

    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
