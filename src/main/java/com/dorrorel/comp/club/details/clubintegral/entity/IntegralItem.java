/*
 * Gson target for one score entry inside a month's scoreInfo list; extending IntegralBaseData lets
 * the same object sit in a multi-type list once its view type is set.
 */
package com.dorrorel.comp.club.details.clubintegral.entity;

import com.google.gson.annotations.SerializedName;

public class IntegralItem extends IntegralBaseData {
    /**
     * The score arrives as a string and is handed back unchanged, with no numeric parsing.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("userName")
    private String userName;
    @SerializedName("id")
    private int id;
    @SerializedName("desc")
    private String desc;
    @SerializedName("uid")
    private int uid;

    public String getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public int getUid() {
        return uid;
    }


}
