/*
 * Adds an arbitrary data payload to JSBase; JSUtil.format serializes one as the JSON argument of a
 * JavaScript callback.
 */
package com.dorrorel.comp.js.data;

import com.google.gson.annotations.SerializedName;

public class JSModel extends JSBase {

    /**
     * 实际传递的参数。
     * 可为基本数据类型、Map 集合、实体对象等
     */
    @SerializedName("data")
    private Object data;

    public JSModel(String action, String unique, Object data) {
        super(action, unique);
        this.data = data;
    }
}
