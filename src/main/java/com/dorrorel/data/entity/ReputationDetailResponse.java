/*
 * Wraps the "datainfo" object of a reputation detail reply as a ReputationDetail.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class ReputationDetailResponse {
    @SerializedName("datainfo")
    private ReputationDetail datainfo;

    public ReputationDetail getDatainfo() {
        return datainfo;
    }
}
