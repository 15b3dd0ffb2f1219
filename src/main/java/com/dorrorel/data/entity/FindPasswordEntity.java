/*
 * Holds a response's error code and message, which Gson reads from "errorCode" and "errorMsg",
 * alongside whatever is inherited from Entity.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class FindPasswordEntity extends Entity {

    @SerializedName("errorCode")
    public int errorCode;

    @SerializedName("errorMsg")
    public String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
