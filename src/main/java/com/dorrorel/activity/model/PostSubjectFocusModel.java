/*
 * Carries one focus-image entry: id, title, link, image URL, link type, publish time, page number
 * and web link. Gson fills it from JSON through the SerializedName keys, and it travels between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, since a Parcel has no field names. CREATOR rebuilds instances from a
 * Parcel.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PostSubjectFocusModel implements Parcelable {

    /**
     * Source-only marker placed on type and getType. It declares no allowed values, so it
     * documents that type holds one of the TYPE_ constants without checking it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Named values for type, read from focusType in the response.
     */
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_IMAGES = 2;
    public static final int TYPE_POST = 3;
    public static final int TYPE_SUBJECT = 4;

    @SerializedName("focusId")
    private int id;  // 焦点图 id
    @SerializedName("focusTitle")
    private String title;// 标题
    @SerializedName("focusLink")
    private String link;// 标题链接
    @SerializedName("focusImage")
    private String imageUrl;// 图片 url
    @SerializedName("focusType")
    @Type
    private int type;// 焦点图链接类型
    @SerializedName("pubTime")
    private String pubTime;// 焦点图 发布时间
    @SerializedName("pageNum")
    private int pageNumber;// 页码
    @SerializedName("webLink")
    private String webLink;// 服务器链接地址

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Type
    public int getType() {
        return type;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getWebLink() {
        return webLink;
    }

    @Override
    public String toString() {
        return "PostSubjectFocusModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", type=" + type +
                ", pubTime='" + pubTime + '\'' +
                ", pageNumber=" + pageNumber +
                ", webLink='" + webLink + '\'' +
                '}';
    }

    /**
     * Android reads this public static CREATOR field to unparcel the class. newArray returns an
     * array of nulls for the caller to fill.
     */
    public static final Creator<PostSubjectFocusModel> CREATOR = new Creator<PostSubjectFocusModel>() {
        @Override
        public PostSubjectFocusModel createFromParcel(Parcel source) {
            return new PostSubjectFocusModel(source);
        }

        @Override
        public PostSubjectFocusModel[] newArray(int size) {
            return new PostSubjectFocusModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, three strings, int, string, int, string, and it must match the
        // constructor below. Changing one side alone would shift every later field.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.type);
        dest.writeString(this.pubTime);
        dest.writeInt(this.pageNumber);
        dest.writeString(this.webLink);
    }

    /**
     * Leaves every field at its default until Gson or parcelling fills it, since the class has no
     * setters.
     */
    public PostSubjectFocusModel() {
    }

    protected PostSubjectFocusModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.link = in.readString();
        this.imageUrl = in.readString();
        this.type = in.readInt();
        this.pubTime = in.readString();
        this.pageNumber = in.readInt();
        this.webLink = in.readString();
    }
}
