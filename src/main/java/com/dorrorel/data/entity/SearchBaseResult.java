/*
 * Holds a typed search result page: a series with its car models and filter, related series, a
 * forum block, posts, users and news. Paging is driven by hasMore.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchBaseResult extends Entity {
    @SerializedName("seriesInfo")
    private SearchSeriesInfo seriesInfo;
    /**
     * JSON keys differ from field names here: "midList" fills carList, "mSeriesInfo" fills
     * seriesList and "threadList" fills posts.
     */
    @SerializedName("midList")
    private List<SearchCar> carList;
    @SerializedName("filter")
    private SearchFilter filter;
    @SerializedName("mSeriesInfo")
    private List<SearchSeriesInfo> seriesList;
    @SerializedName("forumInfo")
    private SearchForumInfo forumInfo;
    @SerializedName("hasMore")
    private int hasMore;
    @SerializedName("threadList")
    private List<SearchResult> posts;
    @SerializedName("userList")
    private List<SearchUser> userList;
    /**
     * newsList shares the SearchResult element type with posts.
     */
    @SerializedName("newsList")
    private List<SearchResult> newsList;

    /**
     * Same rule as in Search: only hasMore 1 means more pages remain, and 0 or a missing key
     * returns true.
     */
    public boolean isFinal() {
        return hasMore != 1;
    }

    public SearchSeriesInfo getSeriesInfo() {
        return seriesInfo;
    }

    public List<SearchCar> getCarList() {
        return carList;
    }

    public List<SearchSeriesInfo> getSeriesList() {
        return seriesList;
    }

    public SearchFilter getFilter() { return filter;}

    public SearchForumInfo getForumInfo() {
        return forumInfo;
    }

    public List<SearchResult> getPosts() {
        return posts;
    }

    public List<SearchUser> getUserList() {
        return userList;
    }

    public List<SearchResult> getNewsList() {
        return newsList;
    }
}
