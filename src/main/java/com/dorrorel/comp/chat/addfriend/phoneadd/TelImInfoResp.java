package com.dorrorel.comp.chat.addfriend.phoneadd;

import com.google.gson.annotations.SerializedName;

public class TelImInfoResp {
    @SerializedName("imId")
    private String imId;
    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("userName")
    private String userName;
    @SerializedName("headPortrait")
    private String headPortrait;


    public String getImId() {
        return imId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }


    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
