/*
 * Wraps a page of theme search items and exposes them to RemoveDuplicateItemsHelper through
 * getItems, which returns the same list as getThemeList. Two end-of-data flags exist side by side.
 * isOriginalFinal comes from the server's hasMore int and is true unless hasMore is exactly 1.
 * isFinal is a separate boolean read from JSON and overwritten by setFinal.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class SearchTheme extends Entity implements RemoveDuplicateItemsHelper<SearchThemeItem> {

    @SerializedName("hasMore")
    private int hasMore;

    @SerializedName("themeList")
    private List<SearchThemeItem> themeList;

    @SerializedName("isFinal")
    private boolean isFinal;


    public List<SearchThemeItem> getThemeList() {
        return themeList;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        return this.hasMore != 1;
    }

    @Override
    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    @Override
    public List<SearchThemeItem> getItems() {
        return themeList;
    }
}
