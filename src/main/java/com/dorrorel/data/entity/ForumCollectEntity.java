/*
 * Response entity carrying an error code and message parsed by Gson.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class ForumCollectEntity extends Entity {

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

    public boolean isOperationSuccess() {
        // Only code 1 is success; a missing key leaves 0, which fails.
        return errorCode == 1;
    }

}
