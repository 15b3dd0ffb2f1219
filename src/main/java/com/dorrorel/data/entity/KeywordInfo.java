/*
 * Gson maps a keyword entry's type, id, title and total onto these fields, and callers read them
 * through getters.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class KeywordInfo {

    @SerializedName("type")
    public int type;

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("total")
    public int total;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }
}
