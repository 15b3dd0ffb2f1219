/*
 * Response of a combined search: the keyword, series and car lists with their counts, a single
 * series info, the general result list and its type, and paging flags. It extends Entity and
 * implements RemoveDuplicateItemsHelper over SearchResult. getItems exposes the result list, and
 * isFinal, isOriginalFinal and setFinal expose the end-of-data state.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class SearchMultiEntity extends Entity implements RemoveDuplicateItemsHelper<SearchResult> {
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("mSeriesInfo")
    private List<SearchSeriesInfo> seriesList;
    @SerializedName("seriesInfo")
    private SearchSeriesInfo seriesInfo;
    @SerializedName("midList")
    private List<SearchCar> carList;
    @SerializedName("result")
    private List<SearchResult> searchResult;
    @SerializedName("resultType")
    private String resultType;
    @SerializedName("mSeriesCount")
    private int count;
    @SerializedName("midCount")
    private int mCarCount;
    /**
     * Kept apart from hasMore: setFinal can change this flag, while isOriginalFinal always
     * reflects what the server sent.
     */
    @SerializedName("isFinal")
    private boolean isFinal;
    @SerializedName("hasMore")
    private int hasMore;

    public String getKeyword() {
        return keyword;
    }

    public List<SearchSeriesInfo> getSeriesList() {
        return seriesList;
    }

    public SearchSeriesInfo getSeriesInfo() {
        return seriesInfo;
    }

    public List<SearchCar> getCarList() {
        return carList;
    }

    public List<SearchResult> getSearchResult() {
        return searchResult;
    }

    public String getResultType() {
        return resultType;
    }

    public int getCount() {
        return count;
    }

    public int getCarCount() {
        return mCarCount;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        // Only hasMore == 1 means more pages. A value of 0, a missing key (read as 0) or any other
        // value such as 2 reports the data as final.
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public List<SearchResult> getItems() {
        // The same list object that getSearchResult returns, so changes made through one are seen
        // through the other.
        return searchResult;
    }
}
