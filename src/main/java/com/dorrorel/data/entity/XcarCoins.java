/*
 * One page of coin records with a paging flag.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XcarCoins extends Entity {
    @SerializedName("hasMore")
    private int hasMore;
    @SerializedName("list")
    private List<XcarCoin> list;

    /**
     * True unless hasMore is exactly 1, so 0 or a missing key ends paging.
     */
    public boolean isFinal() {
        return hasMore != 1;
    }

    public List<XcarCoin> getList() {
        return list;
    }
}
