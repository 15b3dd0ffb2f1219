/*
 * Wraps the news-flash block of a search response: "moreNews" lands in moreNews as a raw int and
 * "news" in a list of NewsItem, both exposed through getters only.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 快讯
 */

public class NewsInfo extends MultiBaseData {

    @SerializedName("moreNews")
    private int moreNews;
    @SerializedName("news")
    private List<NewsItem> news;

    public NewsInfo(int type, String nextUrl) {
        super(type, nextUrl);
    }

    /**
     * Raw int with no conversion; unlike SelfMediaInfo.hasMore(), callers must compare the value
     * themselves.
     */
    public int getMoreNews() {
        return moreNews;
    }

    @Override
    public String toString() {
        return "NewsInfo[" +
                "moreNews=" + moreNews +
                ", news=" + news +
                ']';
    }

    public List<NewsItem> getNews() {
        return news;
    }

}
