/*
 * Gson target for a club detail page: club data sits in ClubInfo, daily sign-in cells in SignItem
 * rows and tasks in TaskItem rows, while errorCode and errorMsg travel in the same body. Setters
 * exist for five fields (identity, myIntegral, clubInfo, signList, taskList), so callers can
 * change them after parsing; taskRule, clubId and the error fields stay read-only.
 */
package com.dorrorel.comp.club.details.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClubDetailsResp {
    @SerializedName("identity")
    private int identity;
    @SerializedName("myIntegral")
    private int myIntegral;
    @SerializedName("clubInfo")
    private ClubInfo clubInfo;
    /**
     * The JSON key is "signInfo" while the field and its accessors say signList; only the
     * annotation links them.
     */
    @SerializedName("signInfo")
    private List<SignItem> signList;
    @SerializedName("taskList")
    private List<TaskItem> taskList;
    @SerializedName("taskRule")
    private String taskRule;
    /**
     * Filled only from the top-level "clubId" key, independent of the clubId inside ClubInfo.
     */
    @SerializedName("clubId")
    private int clubId;
    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("errorMsg")
    private String errorMsg;

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getMyIntegral() {
        return myIntegral;
    }

    public void setMyIntegral(int myIntegral) {
        this.myIntegral = myIntegral;
    }

    public ClubInfo getClubInfo() {
        return clubInfo;
    }

    public void setClubInfo(ClubInfo clubInfo) {
        this.clubInfo = clubInfo;
    }

    public List<SignItem> getSignList() {
        return signList;
    }

    public void setSignList(List<SignItem> signList) {
        this.signList = signList;
    }

    public List<TaskItem> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskItem> taskList) {
        this.taskList = taskList;
    }

    public String getTaskRule() {
        return taskRule;
    }

    public int getClubId() {
        return clubId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
