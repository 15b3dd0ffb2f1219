/*
 * Holds a discount list response as read by Gson: a status code, a message under the msg key and
 * the list of DiscountModel entries.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscountListModel {
    private static final String KEY_STATUS = "status";
    private static final String KEY_MESSAGE = "msg";

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String message;
    @SerializedName("discountList")
    private List<DiscountModel> discountModels;

    public boolean isSucceed() {
        // Only status 1 counts as success; a missing status reads as 0 and fails.
        return this.status == 1;
    }

    public String getMessage() {
        return message;
    }

    public List<DiscountModel> getDiscountModels() {
        return discountModels;
    }
}
