/*
 * Gson-mapped response that holds a single url value, read through a getter.
 */
package com.dorrorel.activity.ui.demotion;

import com.google.gson.annotations.SerializedName;

public class DemotionDetailResp {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
