/*
 * Describes one entry of a fixed-position list: two kind codes (type and childrenType), a title
 * and icon, a target link, an optional tip text and status message, and an optional list of
 * CultureLabelColumnEntity columns. Gson fills it from JSON, and it passes between Android
 * components as a Parcelable. Its writeToParcel and Parcel constructor must list the fields in
 * exactly the same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FixedPosListItem implements Parcelable {
    @SerializedName("type")
    int type;
    @SerializedName("childrenType")
    int childrenType;
    @SerializedName("identCode")
    String identCode;
    @SerializedName("title")
    String title;
    @SerializedName("icon")
    String icon;
    @SerializedName("status")
    int status;
    @SerializedName("msg")
    String msg;
    /**
     * The JSON key "link" lands in url, which getUrl and setUrl expose.
     */
    @SerializedName("link")
    String url;
    /**
     * The JSON key "show" lands in showText, which needShowTip tests.
     */
    @SerializedName("show")
    String showText;
    @SerializedName("labelType")
    int labelType;
    @SerializedName("showEnable")
    boolean showEnable;
    @SerializedName("channel_id")
    private long channelId;
    /**
     * Columns are parcelled with CultureLabelColumnEntity.CREATOR; the list is null when the JSON
     * has no columnList.
     */
    @SerializedName("columnList")
    private List<CultureLabelColumnEntity> columnList;

    @SerializedName("webTitle")
    String webTitle;

    @Override
    public String toString() {
        return "FixedPosListItem---identCode=" + identCode + ", title-" + title + ", icon-" + icon +
                ", type-" + type + ", childrenType-" + childrenType + ", url-" + url
                + ", showText-" + showText + ", showEnable-" + showEnable + ", channelId-" + channelId
                + ", columnList-" + columnList + ", labelType-" + labelType + ", webTitle-" + webTitle;
    }

    public FixedPosListItem() {
    }

    protected FixedPosListItem(Parcel in) {
        identCode = in.readString();
        title = in.readString();
        icon = in.readString();
        type = in.readInt();
        childrenType = in.readInt();
        url = in.readString();
        showText = in.readString();
        showEnable = in.readByte() != 0;
        channelId = in.readLong();
        // createTypedArrayList returns null when writeTypedList wrote a null list, so columnList
        // can be null after unparcelling as well as after Gson.
        columnList = in.createTypedArrayList(CultureLabelColumnEntity.CREATOR);
        labelType = in.readInt();
        webTitle = in.readString();
        // status and msg are read last because writeToParcel writes them last; a new field must go
        // in the same slot on both sides.
        status = in.readInt();
        msg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, not the declaration order, defines the Parcel layout: identCode,
        // title, icon, type, childrenType, url, showText, showEnable, channelId, columnList,
        // labelType, webTitle, status, msg.
        dest.writeString(identCode);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeInt(type);
        dest.writeInt(childrenType);
        dest.writeString(url);
        dest.writeString(showText);
        // A boolean is stored as one byte, 1 or 0, which the constructor turns back with != 0.
        dest.writeByte((byte) (showEnable ? 1 : 0));
        dest.writeLong(channelId);
        dest.writeTypedList(columnList);
        dest.writeInt(labelType);
        dest.writeString(webTitle);
        dest.writeInt(status);
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild items from a Parcel; newArray serves
     * typed array creation.
     */
    public static final Creator<FixedPosListItem> CREATOR = new Creator<FixedPosListItem>() {
        @Override
        public FixedPosListItem createFromParcel(Parcel in) {
            return new FixedPosListItem(in);
        }

        @Override
        public FixedPosListItem[] newArray(int size) {
            return new FixedPosListItem[size];
        }
    };

    /**
     * Only type, childrenType, identCode and url are stored here; title, icon and the flags stay at their
     * defaults until set.
     */
    public FixedPosListItem(int type, int childrenType, String identCode, String url) {
        this.type = type;
        this.childrenType = childrenType;
        this.identCode = identCode;
        this.url = url;
    }


    /**
     * True when showText is neither null nor empty; for example "new" gives true and "" gives
     * false.
     */
    public boolean needShowTip() {
        return !TextUtils.isEmpty(showText);
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        // Never returns null: a missing msg becomes the empty string, so callers can use it
        // directly as text.
        return msg == null ? "" : msg;
    }

    public String getIdentCode() {
        return identCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChildrenType() {
        return childrenType;
    }

    public void setChildrenType(int childrenType) {
        this.childrenType = childrenType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public boolean isShowEnable() {
        return showEnable;
    }

    public void setShowEnable(boolean showEnable) {
        this.showEnable = showEnable;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public List<CultureLabelColumnEntity> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<CultureLabelColumnEntity> columnList) {
        this.columnList = columnList;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }
}
