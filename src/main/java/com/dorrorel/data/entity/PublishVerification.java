/*
 * Tells whether publishing requires a jump to a URL, mapped by Gson from "isJump" and "jumpUrl".
 * isJump() is true only when the flag is 1.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class PublishVerification {
    @SerializedName("isJump")
    private int isJump = 0;
    @SerializedName("jumpUrl")
    private String url = "";

    public boolean isJump() {
        return isJump == 1 ? true : false;
    }

    public String getUrl() {
        return url;
    }
}
