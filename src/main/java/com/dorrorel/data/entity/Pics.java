/*
 * Holds a total count and an untyped list of items read from the JSON keys "total" and "list".
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pics {
    @SerializedName("total")
    private int total;
    @SerializedName("list")
    private List list;

    public int getTotal() {
        return total;
    }

    public List getList() {
        return list;
    }
}
