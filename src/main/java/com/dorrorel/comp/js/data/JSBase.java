/*
 * Holds the action, unique id and optional JavaScript callback name exchanged with a page. Only
 * action and unique carry @SerializedName; all three fields are set once in a constructor and only
 * read afterwards.
 */
package com.dorrorel.comp.js.data;

import com.google.gson.annotations.SerializedName;

/**
 * 与 Javascript 交互所传递的数据模型。
 */
public class JSBase {

    /**
     * APP 侧的某个处理函数的方法名
     */
    @SerializedName("action")
    private String action;

    /**
     * 全局唯一标识。
     * 用于异步请求。
     */
    @SerializedName("unique")
    private String unique;

    /**
     * JavaScript 的某个全局方法名
     */
    private String callback;

    /**
     * callback is left null here.
     */
    public JSBase(String action, String unique) {
        this.action = action;
        this.unique = unique;
    }

    public JSBase(String action, String unique, String callback) {
        this.action = action;
        this.unique = unique;
        this.callback = callback;
    }

    public String getAction() {
        return action;
    }

    public String getUnique() {
        return unique;
    }

    public String getCallback() {
        return callback;
    }
}
