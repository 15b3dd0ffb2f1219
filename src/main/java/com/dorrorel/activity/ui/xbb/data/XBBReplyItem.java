/*
 * Models one top-level reply as delivered in JSON, together with a list of nested
 * XBBChildReplyItem replies, and serves as a row for a multi-type list adapter. Gson fills the
 * annotated fields, and several of them use server keys that differ from the field names. Callers
 * set xbbId and local for replies created on the device. getItemType tags every instance with the
 * same view type, and isCheckOkay reads the review status.
 */
package com.dorrorel.activity.ui.xbb.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XBBReplyItem implements MultiItemEntity {

    @SerializedName(value = "commentId", alternate = {})
    public long commentId;

    @SerializedName(value = "userId", alternate = {})
    public long userId;

    @SerializedName(value = "userName", alternate = {})
    public String userName;

    @SerializedName(value = "imageUrl", alternate = {})
    public String imageUrl;

    @SerializedName(value = "content", alternate = {})
    public String content;

    @SerializedName(value = "time", alternate = {})
    public String time;

    /**
     * Filled from the key isSupport. Callers keep it and praiseCount in step themselves, since
     * neither setter touches the other.
     */
    @SerializedName(value = "isSupport", alternate = {})
    public boolean praised;

    @SerializedName(value = "praiseCount", alternate = {})
    public int praiseCount;

    @SerializedName("icon")
    public String userAvatar;

    @SerializedName(value = "is_vip", alternate = {})
    public boolean authorized;

    /**
     * Taken from childNum as sent, so it is independent of childItems.size(). Nothing in this
     * class recomputes it from the list.
     */
    @SerializedName(value = "childNum", alternate = {})
    public int childCount;

    /**
     * Stays null when the JSON has no child key. getChildItems hands back this same list object.
     */
    @SerializedName(value = "child", alternate = {})
    public List<XBBChildReplyItem> childItems;

    public long xbbId; // 上一级Id - 用于local

    public boolean local; // 是否是local

    /**
     * Has no initializer, so it defaults to 0, and isCheckOkay is true for a reply whose JSON
     * omits status. XBBChildReplyItem starts at 2 instead, so the same omission makes a child
     * reply return false.
     */
    @SerializedName("status")
    public int status;

    /**
     * Returns commentId, the value read from the commentId key.
     */
    public long getId() {
        return commentId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isPraised() {
        return praised;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setId(long commentId) {
        this.commentId = commentId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public List<XBBChildReplyItem> getChildItems() {
        return childItems;
    }

    public void setChildItems(List<XBBChildReplyItem> childItems) {
        this.childItems = childItems;
    }

    public boolean isLocal() {
        return local;
    }

    public void setIsLocal(boolean local) {
        this.local = local;
    }

    public long getXbbId() {
        return xbbId;
    }

    public void setXbbId(long xbbId) {
        this.xbbId = xbbId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getItemType() {
        // The multi-item adapter reads this to pick a row layout. Every reply reports
        // XBB_REPLY_ITEM_TYPE, which is 1.
        return XBB_REPLY_ITEM_TYPE;
    }

    // status 0 means the review passed
    public boolean isCheckOkay() {
        return status == 0;
    }

    public static final int XBB_REPLY_ITEM_TYPE = 1;
}
