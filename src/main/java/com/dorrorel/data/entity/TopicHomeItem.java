/*
 * Holds a topic home response that Gson parses, including its error fields and a nested ShareInfo
 * object. Gson fills the fields by reflection under their serialized names, and the getters and
 * setters only read and write them.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class TopicHomeItem extends Entity {
    @SerializedName("thid")
    public int thId;
    @SerializedName("title")
    public String title;
    /**
     * The JSON key is message, not content, so changing the serialized name breaks parsing while
     * renaming the field does not.
     */
    @SerializedName("message")
    public String content;
    @SerializedName("image")
    public String image;
    /**
     * When the key is absent, Gson leaves this at 0 and errorMsg at null.
     */
    @SerializedName("errorCode")
    public int errorCode;
    @SerializedName("errorMsg")
    public String errorMsg;
    /**
     * Parsed as a nested object, and stays null when the response omits shareInfo.
     */
    @SerializedName("shareInfo")
    public ShareInfo shareInfo;

    public String getContent() {
        return content;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getImage() {
        return image;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public int getThId() {
        return thId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setThId(int thId) {
        this.thId = thId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
