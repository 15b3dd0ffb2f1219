/*
 * Gson target for a paged list of MonthIntegralItem groups; getHasMore turns the integer flag into
 * a Boolean that is true only for 1.
 */
package com.dorrorel.comp.club.details.clubintegral.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClubIntegralDetailsResp {
    @SerializedName("list")
    private List<MonthIntegralItem> list;
    @SerializedName("hasMore")
    private int hasMore;

    public Boolean getHasMore() {
        return hasMore == 1;
    }

    public List<MonthIntegralItem> getList() {
        return list;
    }
}
