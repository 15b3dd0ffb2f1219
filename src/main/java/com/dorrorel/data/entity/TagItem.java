/*
 * Holds one tag that Gson reads from a JSON object with the keys name and wid; Gson sets the
 * public fields directly, so the accessors are optional.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class TagItem {

    @SerializedName("name")
    public String name;
    @SerializedName("wid")
    public int wid;

    public String getName() {
        return name;
    }

    public int getWid() {
        return wid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }
}
