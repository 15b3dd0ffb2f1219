/*
 * Holds a search reply parsed by Gson, with separate lists for series, brands, pictures, videos,
 * news, forum posts, users and topics. It plugs into RemoveDuplicateItemsHelper through getItems
 * and the final-state methods, which work on the main result list and the hasMore flag.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class Search extends Entity implements RemoveDuplicateItemsHelper<SearchResult> {

    @SerializedName("keyword")
    private String keyword;
    /**
     * A value of 1 means more pages exist; isFinal() and isOriginalFinal() both derive from this
     * value.
     */
    @SerializedName("hasMore")
    private int hasMore;
    @SerializedName("isFinal")
    private boolean isFinal;

    @SerializedName("userKeyword")
    private String userKeyword;

    /**
     * Both "seriesInfo" and "brands" parse into SearchSeriesInfo, so one type serves both lists.
     */
    @SerializedName("seriesInfo")
    private List<SearchSeriesInfo> series;
    @SerializedName("brands")
    private List<SearchSeriesInfo> brands;
    @SerializedName("result")
    private List<SearchResult> searchResults;
    @SerializedName("pics")
    private List<SearchPic> seriesPics;
    @SerializedName("videos")
    private List<SearchVideo> videoPic;
    @SerializedName("news")
    private List<SearchNews> searchNews;
    @SerializedName("bbs")
    private List<SearchPost> searchPosts;
    @SerializedName("userList")
    private List<SearchUser> searchUsers;
    @SerializedName("resultType")
    private String resultType;
    /**
     * The topic list and its themeMore count both have setters, so a caller can replace them after
     * parsing.
     */
    @SerializedName("themeList")
    private List<SearchTopic> searchTopics;
    @SerializedName("themeMore")
    private int themeMore;

    public String getResultType() {
        return resultType;
    }

    /**
     * Any hasMore other than 1 counts as final: hasMore 1 gives false, while 0 or a missing key
     * (int default 0) gives true.
     */
    @Override
    public boolean isFinal() {
        return hasMore != 1;
    }

    @Override
    public boolean isOriginalFinal() {
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    /**
     * Returns the same list object as getSearchResults(), so changes made through either are seen
     * by both.
     */
    @Override
    public List<SearchResult> getItems() {
        return searchResults;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getUserKeyword() {
        return userKeyword;
    }

    public List<SearchSeriesInfo> getSeries() {
        return series;
    }

    public List<SearchSeriesInfo> getBrands() {
        return brands;
    }

    public List<SearchPic> getSeriesPics() {
        return seriesPics;
    }

    public List<SearchVideo> getVideoPic() {
        return videoPic;
    }


    public List<SearchNews> getSearchNews() {
        return searchNews;
    }

    public List<SearchPost> getSearchPosts() {
        return searchPosts;
    }

    public List<SearchUser> getSearchUsers() {
        return searchUsers;
    }

    public List<SearchResult> getSearchResults() {
        return searchResults;
    }

    public List<SearchTopic> getSearchTopics() {
        return searchTopics;
    }

    public void setSearchTopics(List<SearchTopic> searchTopics) {
        this.searchTopics = searchTopics;
    }

    public int getThemeMore() {
        return themeMore;
    }

    public void setThemeMore(int themeMore) {
        this.themeMore = themeMore;
    }
}
