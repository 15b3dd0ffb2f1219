/*
 * Holds the data for one share action: Gson fills it from the JSON keys named in the annotations,
 * it travels between Android components as a Parcelable, and it shows up as a row in a multi-type
 * list adapter through getItemType. The fields are public and can also be reached through the
 * getters and setters. The poster fields sit beside the general share fields, and type tells which
 * poster layout applies. isMiniApp turns the stored integer flag into a boolean.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 描述：分享信息
 */
public class ShareInfo implements Parcelable,MultiItemEntity {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("image")
    public String imageUrl;
    @SerializedName("webLink")
    public String webLink;
    @SerializedName("userName")
    public String userName;
    @SerializedName("path")
    public String path;

    /**
     * Gson fills this int from the JSON key isMiniApp, and isMiniApp treats only the value 1 as a
     * mini-program share.
     */
    @SerializedName("isMiniApp")
    public int miniApp;//是否分享为小程序


    /**
     * The no-argument constructor leaves every field null or 0, and callers fill in only what
     * their share needs.
     */
    public ShareInfo(){}

    /**
     * Poster fields of a Flutter share (type 1: ranking poster with the user's top place).
     */
    public String dateTitle;
    public String dateDesc;
    public String userLink;
    public int top;
    public int type;


    /**
     * The list adapter reads this row type through getItemType, and it is set with setItemType.
     */
    public int itemType;

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getWebLink() {
        return webLink;
    }

    /**
     * Any value other than 1, such as 0 or 2, gives false.
     */
    public boolean isMiniApp() {
        return miniApp == 1;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so this returns 0.
        return 0;
    }

    /**
     * Thirteen values in a fixed order. The Parcel constructor reads them back in the same order, so
     * a new field must go at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeString(this.webLink);
        dest.writeString(this.userName);
        dest.writeString(this.path);
        dest.writeInt(this.miniApp);
        dest.writeInt(this.itemType);
        dest.writeString(this.dateTitle);
        dest.writeString(this.dateDesc);
        dest.writeString(this.userLink);
        dest.writeInt(this.top);
        dest.writeInt(this.type);
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. If the two orders differ,
     * values land in the wrong fields, or an int is read where a string was written.
     */
    public ShareInfo(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.webLink = in.readString();
        this.userName = in.readString();
        this.path = in.readString();
        this.miniApp = in.readInt();
        this.itemType = in.readInt();
        this.dateTitle = in.readString();
        this.dateDesc = in.readString();
        this.userLink = in.readString();
        this.top = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Android uses this static CREATOR field to rebuild ShareInfo objects, for example from Intent
     * extras. newArray supplies a typed array whose entries are all null.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
