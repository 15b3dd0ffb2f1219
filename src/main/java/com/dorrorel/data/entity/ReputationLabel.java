/*
 * Represents one scored label of a reputation entry and decides, in buildItem, whether it is worth
 * showing as a list item.
 */
package com.dorrorel.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReputationLabel {
    @SerializedName("wid")
    private int wid;
    @SerializedName("ename")
    private String ename;
    @SerializedName("comment")
    private String comment;
    @SerializedName("score")
    private int score;
    @SerializedName("img")
    private List<String> img;

    /**
     * These values are compared against wid. buildItem only distinguishes TYPE_SATISFY,
     * TYPE_NOT_SATISFY and TYPE_IMGS, and treats every other code alike.
     */
    public static final int TYPE_COMP = 0;
    public static final int TYPE_OUTSIDE = 1;
    public static final int TYPE_INSIDE = 2;
    public static final int TYPE_SPACE = 3;
    public static final int TYPE_COMFORT = 4;
    public static final int TYPE_CONSUME = 5;
    public static final int TYPE_POWER = 6;
    public static final int TYPE_OPERATION = 7;
    public static final int TYPE_COST = 8;
    public static final int TYPE_SATISFY = 22;
    public static final int TYPE_NOT_SATISFY = 23;
    public static final int TYPE_IMGS = 100;

    public int getWid() {
        return wid;
    }

    public String getEname() {
        return ename;
    }

    public String getComment() {
        return comment;
    }

    public int getScore() {
        return score;
    }

    public List<String> getImg() {
        return img;
    }

    /**
     * Returns this label or null. Example: wid 22 or 23 with a null or empty comment gives null,
     * and wid 100 with a null or empty img list gives null. A label with wid 3, an empty comment
     * and no images still returns this.
     */
    public Object buildItem() {
        if (wid == TYPE_SATISFY || wid == TYPE_NOT_SATISFY) {
            if (TextUtils.isEmpty(comment)) {
                return null;
            }
            return this;
        }
        if (wid == TYPE_IMGS) {
            if (img == null || img.size() == 0)
                return null;
            return this;
        }
        return this;
    }
}
