/*
 * Holds name and desc strings that Gson fills from matching JSON keys; absent keys leave them
 * null.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class CommentItem {

    @SerializedName("name")
    public String name;

    @SerializedName("desc")
    public String desc;

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
