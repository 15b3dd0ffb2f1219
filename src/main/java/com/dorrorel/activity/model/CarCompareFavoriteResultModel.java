/*
 * A Gson result whose isSuccess is true only when the "collectStatus" field is 1. A missing field
 * leaves it at 0.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

public class CarCompareFavoriteResultModel extends BaseGsonModel {

    @SerializedName("collectStatus")
    private int status;

    @Override
    public boolean isSuccess() {
        return status == 1;
    }
}
