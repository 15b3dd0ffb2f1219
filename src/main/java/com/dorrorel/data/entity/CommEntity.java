/*
 * Gson-mapped response carrying an error code and message together with a task description and
 * reward. isOperateSuccess treats only an error code of exactly 1 as success, so 0 or any other
 * code reads as failure.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class CommEntity extends Entity {
    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("errorMsg")
    private String errorMsg;

    @SerializedName("taskDes")
    String taskDes;

    @SerializedName("taskReward")
    int taskReward;

    public int getTaskReward() {
        return taskReward;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isOperateSuccess() {
        return errorCode == 1;
    }
}
