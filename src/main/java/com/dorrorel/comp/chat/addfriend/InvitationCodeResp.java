package com.dorrorel.comp.chat.addfriend;

import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson from the keys "password" and "msg". Absent keys stay null.
 */
public class InvitationCodeResp {
    @SerializedName("password")
    private String password;
    @SerializedName("msg")
    private String msg;


    public String getPassword() {
        return password;
    }

    public String getMsg() {
        return msg;
    }
}
