/*
 * Wraps the self-media block of a search response, using the same JSON keys "moreNews" and "news"
 * as NewsInfo but parsing the items as SelfMediaItem.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *<p> 自媒体信息
 */

public class SelfMediaInfo extends MultiBaseData {

    @SerializedName("moreNews")
    private int hasMore;
    @SerializedName("news")
    private List<SelfMediaItem> selfMediaItemList;

    public SelfMediaInfo(int type, String nextUrl) {
        super(type, nextUrl);
    }

    /**
     * True only when the raw value is exactly 1; 0, 2 or a missing key give false.
     */
    public boolean hasMore() {
        return hasMore == 1;
    }

    public List<SelfMediaItem> getMediaItemList() {
        return selfMediaItemList;
    }

    @Override
    public String toString() {
        return "SelfMediaInfo{" +
                "hasMore=" + hasMore +
                ", selfMediaItemList=" + selfMediaItemList +
                '}';
    }
}
