/*
 * Gson target for one page of club feed data: topList and list hold BaseFeedEntity rows,
 * announcementList holds AnnouncementItem rows, and hasMore flags a further page.
 */
package com.dorrorel.comp.club.details.clubdynamic.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.BaseFeedEntity;

import java.util.ArrayList;

public class ClubDynamicResp {

    @SerializedName("hasMore")
    private int          hasMore;
    @SerializedName("topList")
    private ArrayList<BaseFeedEntity> topList;
    @SerializedName("list")
    private ArrayList<BaseFeedEntity> list;

    @SerializedName("announcementList")
    private ArrayList<AnnouncementItem> announcementList;

    /**
     * Only an exact 1 yields true; 0, any other number or a missing key (the int stays 0) yield
     * false.
     */
    public Boolean getHasMore() {
        return hasMore == 1;
    }

    public ArrayList<AnnouncementItem> getAnnouncementList() {
        return announcementList;
    }

    public ArrayList<BaseFeedEntity> getTopList() {
        return topList;
    }

    public ArrayList<BaseFeedEntity> getList() {
        return list;
    }
}
