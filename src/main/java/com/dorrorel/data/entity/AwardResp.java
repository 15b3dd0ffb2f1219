/*
 * Carries the errorCode and errorMsg that Gson reads from a response; absent keys leave 0 and
 * null.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class AwardResp {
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
