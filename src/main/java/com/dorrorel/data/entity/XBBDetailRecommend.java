/*
 * One recommended entry from the push list of a detail response, filled by Gson. Every field
 * except isExposure maps to a named JSON key. isExposure starts false and changes only through
 * setIsExposure, or through a JSON key spelled exactly isExposure.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class XBBDetailRecommend {

    @SerializedName("type")
    public int type;
    /**
     * The JSON key "xid" fills id and "uid" fills authorId; callers use getId and getAuthorId.
     */
    @SerializedName("xid")
    public long id;
    @SerializedName("uid")
    public long authorId;
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("duration")
    public String duration;
    @SerializedName("describe")
    public String describe;
    @SerializedName("request_id")
    public String requestId;

    /**
     * No SerializedName, so it stays false unless set by setIsExposure or by a JSON key with this
     * exact name.
     */
    public boolean isExposure = false;

    public long getAuthorId() {
        return authorId;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Named getIsExposure and setIsExposure rather than isExposure, so both accessors keep the
     * field's own name.
     */
    public boolean getIsExposure() {
        return isExposure;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    @SuppressWarnings("unused")
    public void setIsExposure(boolean flag){
        this.isExposure=flag;
    }

}
