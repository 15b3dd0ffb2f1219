/*
 * Search-result item that carries a list of clubs and a "more clubs" flag. The flag arrives as an
 * int, and hasMoreClub is true only when it equals 1, so 0 or any other value reads as false.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.SearchClubEntity;

import java.util.List;

public class ClubInfo extends MultiBaseData {
    @SerializedName("moreClub")
    private int moreClub;
    @SerializedName("clubs")
    private List<SearchClubEntity> clubs;

    public ClubInfo(int type, String title) {
        super(type, title);
    }

    public boolean hasMoreClub() {
        return moreClub == 1;
    }

    public List<SearchClubEntity> getClubs() {
        return clubs;
    }
}
