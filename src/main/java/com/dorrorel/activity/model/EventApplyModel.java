/*
 * Holds the status, message and sale number of an event application result, read by Gson from the
 * status, msg and saleNo keys.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

public class EventApplyModel extends BaseModel<EventApplyModel> {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("saleNo")
    private String saleNo;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getSaleNo() {
        return saleNo;
    }
}
