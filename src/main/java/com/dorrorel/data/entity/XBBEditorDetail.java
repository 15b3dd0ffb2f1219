/*
 * Holds a draft post from the editor: its type, title, privacy flag, cover image and size,
 * paragraph list, location strings, and series, forum and topic links. Gson maps the fields to
 * JSON keys, and the class is a Parcelable so it can pass between Android components. trim()
 * cleans the content in place by trimming the title and dropping blank text paragraphs. equals and
 * hashCode use only the content fields, so two drafts with the same text and cover compare equal
 * whatever their id. The transient millis, pinned and failure fields are skipped by Gson and by
 * the parcel, so they only hold local state.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

public class XBBEditorDetail extends Entity implements Parcelable {

    /**
     * Possible values of type. getType() falls back to LONG_ARTICLE when type is null.
     */
    public static final String LIGHT_ARTICLE = "softarticle";

    public static final String TINY_VIDEO = "video";

    public static final String LONG_ARTICLE = "article";

    /**
     * The series, forum and topic links start as 0 or an empty string. Gson builds objects through
     * the no-arg constructor, so these values stay when a key is missing from the JSON.
     */
    @SerializedName("seriesId")
    public long seriesId = 0;
    @SerializedName("seriesName")
    public String seriesName = "";
    @SerializedName("forumId")
    public long forumId = 0;
    @SerializedName("forumName")
    public String forumName = "";
    @SerializedName("type")
    public String type; // 类型：article原创文章;softarticle软文;video短视频
    @SerializedName("title")
    public String title; //标题
    @SerializedName("is_private")
    public int isPrivate; //是否为隐私文章，0为否，1为是
    @SerializedName("cover_img")
    public String cover; //封面图地址
    @SerializedName("cover_width")
    public int coverWidth; //封面图宽度
    @SerializedName("cover_height")
    public int coverHeight; //封面图高度
    @SerializedName("list")
    public List<XBBParagraph> data; //段落列表
    @SerializedName("longitude")
    public String longitude; //经度
    @SerializedName("latitude")
    public String latitude; //纬度
    @SerializedName("location")
    public String location; //省市区
    @SerializedName("loc_address")
    public String locAddress; //详细地址
    @SerializedName("topicName")
    public String topicName = "";
    @SerializedName("topicId")
    public long topicId = 0;

    /**
     * Gson neither reads nor writes transient fields, and writeToParcel skips them too. After a
     * parcel round trip, millis is 0, pinned is false and failure is null.
     */
    public transient long millis;
    public transient boolean pinned;
    public transient String failure;

    public Long id;

    /**
     * Kept as the int 1 or 0 rather than a boolean. isFromDraftBox() counts only 1 as true, so any
     * other value that arrives from JSON or a parcel reads as false.
     */
    public int fromDraftBox = 0;

    /**
     * Stores every argument as given, except a null locAddress, which becomes "". The series,
     * forum and topic fields keep their defaults, and id stays null.
     */
    public XBBEditorDetail(String type, String title, int isPrivate, String cover, int coverWidth,
                           int coverHeight, List<XBBParagraph> data, String longitude, String
                                   latitude, String location, String locAddress) {
        this.type = type;
        this.title = title;
        this.isPrivate = isPrivate;
        this.cover = cover;
        this.coverWidth = coverWidth;
        this.coverHeight = coverHeight;
        this.data = data;
        this.longitude = longitude;
        this.latitude = latitude;
        this.location = location;
        this.locAddress = locAddress == null ? "" : locAddress;
    }

    public XBBEditorDetail() {
    }

    /**
     * Compares only the content fields: isPrivate, cover size, type, title, cover, the four
     * location strings and the paragraph list. It ignores id, series, forum, topic, fromDraftBox
     * and the transient fields. type is compared as stored, so a null type does not equal
     * "article", even though getType() returns LONG_ARTICLE for both.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof XBBEditorDetail)) return false;

        XBBEditorDetail that = (XBBEditorDetail) o;

        if (isPrivate != that.isPrivate) return false;
        if (coverWidth != that.coverWidth) return false;
        if (coverHeight != that.coverHeight) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (cover != null ? !cover.equals(that.cover) : that.cover != null) return false;
        if (cover != null ? !cover.equals(that.cover) : that.cover != null) return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        if (location != null ? !location.equals(that.location) : that.location != null)
            return false;
        if (locAddress != null ? !locAddress.equals(that.locAddress) : that.locAddress != null)
            return false;
        return data != null ? data.equals(that.data) : that.data == null;
    }

    public String getCover() {
        return cover;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public List<XBBParagraph> getData() {
        return data;
    }

    public String getFailure() {
        return failure;
    }

    public long getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public Long getId() {
        return id;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocAddress() {
        return locAddress;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public long getMillis() {
        return millis;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getTitle() {
        return title;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * Never returns null. A draft built with the no-arg constructor has a null type, so it reports
     * "article".
     */
    @NonNull
    public String getType() {
        return type != null ? type : LONG_ARTICLE;
    }

    /**
     * Combines the same fields that equals compares, using 31 as the multiplier and 0 for each
     * null, so drafts that are equal hash alike. data is part of the hash, so editing the list
     * changes the hash of a draft already used as a set element or map key.
     */
    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + isPrivate;
        result = 31 * result + (cover != null ? cover.hashCode() : 0);
        result = 31 * result + coverWidth;
        result = 31 * result + coverHeight;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (locAddress != null ? locAddress.hashCode() : 0);
        return result;
    }

    public boolean isFromDraftBox() {
        return fromDraftBox == 1;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public void setData(List<XBBParagraph> data) {
        this.data = data;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public void setFromDraftBox(boolean fromDraftBox) {
        this.fromDraftBox = fromDraftBox ? 1 : 0;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsPrivate(int anIsPrivate) {
        isPrivate = anIsPrivate;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocAddress(String locAddress) {
        this.locAddress = locAddress;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Edits this draft in place. The title is trimmed. Paragraphs whose isText() is true are
     * removed when their text is null or only whitespace. Other paragraphs keep their place but
     * have non-null text trimmed. For example, [text "  ", text " hi ", non-text " x "] becomes
     * [text " hi ", non-text "x"].
     */
    public void trim() {
        if (title != null) {
            title = title.trim();
        }
        if (data != null && !data.isEmpty()) {
            // Removal goes through the iterator so the list can shrink during the loop without a
            // ConcurrentModificationException. This means data must be a list that supports
            // remove.
            final Iterator<XBBParagraph> iterator = data.iterator();
            while (iterator.hasNext()) {
                final XBBParagraph next = iterator.next();
                final String text = next.getText();
                if (next.isText()) {
                    // The trim here only tests for a blank value. Text paragraphs that survive
                    // keep their text exactly as it was.
                    if (text == null || text.trim().length() == 0) {
                        iterator.remove();
                    }
                } else if (text != null) {
                    next.setText(text.trim());
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order, and the Parcel constructor must read them back in the
     * same order and with the same types. A new field has to be added at the same position in
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue also records a type tag, so a null id comes back as null, which writeLong
        // could not express.
        dest.writeValue(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeInt(this.isPrivate);
        dest.writeString(this.cover);
        dest.writeInt(this.coverWidth);
        dest.writeInt(this.coverHeight);
        // Each paragraph is written through its own Parcelable code, without its class name.
        // createTypedArrayList reads a null list back as null.
        dest.writeTypedList(this.data);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.location);
        dest.writeString(this.locAddress);
        dest.writeLong(this.seriesId);
        dest.writeString(this.seriesName);
        dest.writeLong(this.forumId);
        dest.writeString(this.forumName);
        dest.writeString(this.topicName);
        dest.writeLong(this.topicId);
        dest.writeInt(this.fromDraftBox);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. The values from the parcel
     * replace the series, forum and topic initializers.
     */
    public XBBEditorDetail(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readString();
        this.title = in.readString();
        this.isPrivate = in.readInt();
        this.cover = in.readString();
        this.coverWidth = in.readInt();
        this.coverHeight = in.readInt();
        this.data = in.createTypedArrayList(XBBParagraph.CREATOR);
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.location = in.readString();
        this.locAddress = in.readString();
        this.seriesId = in.readLong();
        this.seriesName = in.readString();
        this.forumId = in.readLong();
        this.forumName = in.readString();
        this.topicName = in.readString();
        this.topicId = in.readLong();
        this.fromDraftBox = in.readInt();
    }

    /**
     * Android uses this to rebuild a draft from a parcel. newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<XBBEditorDetail> CREATOR = new Creator<XBBEditorDetail>() {
        @Override
        public XBBEditorDetail createFromParcel(Parcel source) {
            return new XBBEditorDetail(source);
        }

        @Override
        public XBBEditorDetail[] newArray(int size) {
            return new XBBEditorDetail[size];
        }
    };
}
