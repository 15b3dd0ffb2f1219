/*
 * Single method returning a model's string form, which the implementers shown produce with Gson.
 */
package com.dorrorel.activity.model.jsbridge;

/**
 * 将model转为String的接口（一般是JSONObject）
 */
public interface JSDataBuildInterface {
    String build();
}
