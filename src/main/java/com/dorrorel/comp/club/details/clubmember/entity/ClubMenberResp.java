/*
 * Gson target for a page of MemberItem rows; getHasMore returns a primitive boolean that is true
 * only when the flag is exactly 1.
 */
package com.dorrorel.comp.club.details.clubmember.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClubMenberResp {
    @SerializedName("hasMore")
    private int hasMore;
    @SerializedName("list")
    private List<MemberItem> list;

    public boolean getHasMore() {
        return hasMore == 1;
    }

    public List<MemberItem> getList() {
        return list;
    }
}
