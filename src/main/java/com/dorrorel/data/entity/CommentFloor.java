/*
 * Carries three strings, floorName, content and userName, that Gson fills from JSON keys of the
 * same names, with plain accessors over the public fields. Being Serializable, instances can also
 * pass through Java object serialization.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentFloor implements Serializable {

    @SerializedName("floorName")
    public String floorName;

    @SerializedName("content")
    public String content;

    @SerializedName("userName")
    public String userName;

    public String getContent() {
        return content;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
