/*
 * Holds one medal's name and image as Gson parses them; PersonalInfoAfter carries a list of these.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 用户勋章
 */
public class MedalListResp {

    @SerializedName("medalName")
    private String medalName;

    @SerializedName("medalImg")
    private String medalImg;

    public String getMedalName() {
        return medalName;
    }

    public String getMedalImg() {
        return medalImg;
    }
}
