/*
 * Gson maps the errorCode and errorMsg response fields onto this Entity subclass.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class InformationEntity extends Entity{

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

    /**
     * Tests the argument, not the errorCode field: 0 and 1 give true, while 2 or -1 give false.
     */
    public boolean isSuccess(int result){
        return result == 1 || result == 0;
    }
}
