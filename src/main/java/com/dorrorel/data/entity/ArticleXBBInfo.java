/*
 * Describes an item attached to an article, with an id from the "_id" key, a title, a view count,
 * a pvNum string, an image URL, a list of user image strings and a type. The fields are
 * package-private, so classes in the same package can read and write them directly, not only
 * through the getters and setters. The Parcel order puts type first, then id, then the four
 * strings and the list, which differs from declaration order. The constructor reads in exactly
 * that order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleXBBInfo implements Parcelable {
    @SerializedName("_id")
    long id;

    @SerializedName("title")
    String xbbTitle;

    @SerializedName("views")
    String viewCount;

    @SerializedName("pvNum")
    String pvNum;

    @SerializedName("imageUrl")
    String imgUrl;

    /**
     * "pushUser" is a list of strings. writeStringList and createStringArrayList keep a null list
     * null across the Parcel.
     */
    @SerializedName("pushUser")
    List<String> userImgs;

    @SerializedName("type")
    int type;

    /**
     * This constructor appears before writeToParcel but must mirror it: type, id, the four
     * strings, then the list.
     */
    protected ArticleXBBInfo(Parcel in) {
        type = in.readInt();
        id = in.readLong();
        xbbTitle = in.readString();
        viewCount = in.readString();
        pvNum = in.readString();
        imgUrl = in.readString();
        userImgs = in.createStringArrayList();
    }

    public ArticleXBBInfo() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getXbbTitle() {
        return xbbTitle;
    }

    public void setXbbTitle(String xbbTitle) {
        this.xbbTitle = xbbTitle;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getPvNum() {
        return pvNum;
    }

    public void setPvNum(String pvNum) {
        this.pvNum = pvNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getUserImgs() {
        return userImgs;
    }

    public void setUserImgs(List<String> userImgs) {
        this.userImgs = userImgs;
    }

    public static final Creator<ArticleXBBInfo> CREATOR = new Creator<ArticleXBBInfo>() {
        @Override
        public ArticleXBBInfo createFromParcel(Parcel in) {
            return new ArticleXBBInfo(in);
        }

        @Override
        public ArticleXBBInfo[] newArray(int size) {
            return new ArticleXBBInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(id);
        dest.writeString(xbbTitle);
        dest.writeString(viewCount);
        dest.writeString(pvNum);
        dest.writeString(imgUrl);
        // The list must stay last, because the constructor reads it after all the single values.
        dest.writeStringList(userImgs);
    }
}
