/*
 * One block of a detail body, as filled by Gson. The type string is tested by four predicates that
 * each compare it with a different literal. The other fields hold text, image, video and size
 * values plus quote data. Fields without an annotation are matched by Gson under their own Java
 * names.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class XBBDetailParagraph {

    @SerializedName("type")
    public String type;

    @SerializedName("video")
    public String video;
    @SerializedName("qiniu_id")
    public String videoId;
    @SerializedName("views")
    public String videoPlayCount;

    @SerializedName("text")
    public String text;

    @SerializedName("image")
    public String picture;
    /**
     * Ints stay 0 when the JSON omits them; setWidth and setHeight can overwrite them later.
     */
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    @SerializedName("duration")
    public String duration;
    @SerializedName("smallImage")
    public String smallImg;

    @SerializedName("ptag")
    public String ptag;

    /**
     * 0 when the JSON has no state key.
     */
    @SerializedName("state")
    public int state;

    /**
     * These six fields have no SerializedName, so Gson reads them from JSON keys spelled exactly
     * like the fields, such as quoteXid.
     */
    public int quote;
    public long quoteXid;
    public long quoteUid;
    public int quoteNum;
    public String quoteDesc;
    public String quoteUsername;
    /**
     * Int flag that stays 0 when absent from the JSON.
     */
    public int canQuote;//引用开关

    @SuppressWarnings("unused")
    public int getCanQuote() {
        return canQuote;
    }

    @SuppressWarnings("unused")
    public void setCanQuote(int canQuote) {
        this.canQuote = canQuote;
    }

    public String getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public String getPicture() {
        return picture;
    }

    public String getPtag() {
        return ptag;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getText() {
        return text;
    }

    public int getWidth() {
        return width;
    }


    public String getSmallImg() {
        return smallImg;
    }

    public boolean isText() {
        // The comparison is exact and case-sensitive: "Text" or a null type both give false.
        // Because each predicate tests a different literal, at most one of the four is true.
        return type != null && type.equals("text");
    }

    public boolean isImage() {
        // The image block is identified by "pic", while its URL comes from the separate "image"
        // key.
        return type != null && type.equals("pic");
    }

    public boolean isVideo() {
        return type != null && type.equals("video");
    }

    public boolean isCover() {
        // "cover" is tested alongside the other three, and each predicate is null-safe.
        return type != null && type.equals("cover");
    }

    public int getState() {
        return state;
    }

    public String getVideoPlayCount() {
        return videoPlayCount;
    }

    public void setVideoPlayCount(String videoPlayCount) {
        this.videoPlayCount = videoPlayCount;
    }

    public void setQuoteXid(long quoteXid) {
        this.quoteXid = quoteXid;
    }

    public long getQuoteXid() {
        return this.quoteXid;
    }

    public void setQuoteUid(long quoteUid) {
        this.quoteUid = quoteUid;
    }

    public long getQuoteUid() {
        return this.quoteUid;
    }

    public void setQuoteNum(int quoteNum) {
        this.quoteNum = quoteNum;
    }

    public int getQuoteNum() {
        return this.quoteNum;
    }

    public void setQuoteDesc(String quoteDesc) {
        this.quoteDesc = quoteDesc;
    }

    public String getQuoteDesc() {
        return this.quoteDesc;
    }

    public void setQuote(int quote) {
        this.quote = quote;
    }

    public int getQuote() {
        return this.quote;
    }

    public void setQuoteUsername(String quoteUsername) {
        this.quoteUsername = quoteUsername;
    }

    public String getQuoteUsername() {
        return this.quoteUsername;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }


}
