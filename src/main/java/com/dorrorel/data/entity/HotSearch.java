/*
 * Holds the list of hot search strings that Gson reads from the "hotSearch" key.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotSearch extends Entity{

    @SerializedName("hotSearch")
    private List<String> hotSearch;

    /**
     * Returns the stored list as is, which is null if the JSON had no "hotSearch" key.
     */
    public List<String> getHotSearch() {
        return hotSearch;
    }
}
