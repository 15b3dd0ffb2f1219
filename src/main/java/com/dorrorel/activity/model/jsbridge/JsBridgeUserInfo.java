/*
 * User id and name read from the uid and uname keys, the same names JSBridgeSessionModel writes.
 */
package com.dorrorel.activity.model.jsbridge;

import com.google.gson.annotations.SerializedName;

/**
 * 用户数据信息
 */
public class JsBridgeUserInfo {
    @SerializedName("uid")
    private String uid;
    @SerializedName("uname")
    private String uname;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }
}
