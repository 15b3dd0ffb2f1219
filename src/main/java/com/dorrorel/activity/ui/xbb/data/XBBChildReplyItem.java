/*
 * Holds one nested reply as parsed by Gson, pairing the replying user with the user being answered
 * (parentUserId, parentUserName) and the reply text. Fields without @SerializedName (parentId,
 * xbbId, local) still go through Gson under their own names, and callers set them for replies kept
 * on the device. Review state lives in status and is read through isCheckOkay.
 */
package com.dorrorel.activity.ui.xbb.data;

import com.google.gson.annotations.SerializedName;

public class XBBChildReplyItem {

    @SerializedName(value = "id", alternate = {})
    public long id;

    @SerializedName(value = "userId", alternate = {})
    public long userId;

    @SerializedName(value = "userName", alternate = {})
    public String userName;

    @SerializedName(value = "parentUserId", alternate = {})
    public long parentUserId;

    @SerializedName(value = "parentUserName", alternate = {})
    public String parentUserName;

    @SerializedName(value = "content", alternate = {})
    public String content;

    /**
     * Not annotated, so Gson reads and writes it under the key parentId. Nothing in this class
     * links it to parentUserId.
     */
    public long parentId; // 上一级Id - 用于local

    public long xbbId; // 上一级Id - 用于local

    public boolean local; // 是否是local

    // 2 until reviewed, 0 once the review passed
    @SerializedName("status")
    public int status = 2;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getParentUserId() {
        return parentUserId;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public String getContent() {
        return content;
    }

    public boolean isLocal() {
        return local;
    }

    public void setIsLocal(boolean local) {
        this.local = local;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setParentUserId(long parentUserId) {
        this.parentUserId = parentUserId;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getXBBId() {
        return xbbId;
    }

    public void setXBBId(long xbbId) {
        this.xbbId = xbbId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only status 0 passes. The field starts at 2, and Gson keeps that value because it builds the
     * object through the no-argument constructor. So a reply whose JSON has no status key returns
     * false, as does one built locally without setStatus(0).
     */
    public boolean isCheckOkay() {
        return status == 0;
    }
}
