/*
 * Describes one promotional image inside an article. It holds a full URL, a small image URL,
 * height and width, and a ptag string, filled by Gson and only read afterwards. writeToParcel and
 * the Parcel constructor both use the order imageUrl, smallImage, height, width, ptag.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 资讯详情软文图片数据解析实体
 */
public class ArticleSoftPics implements Parcelable {
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("smallImage")
    private String smallImage;
    /**
     * Height comes before width both here and in the Parcel. The two ints cannot be told apart in
     * a Parcel, so both methods must keep this order.
     */
    @SerializedName("height")
    private int height;
    @SerializedName("width")
    private int width;
    @SerializedName("ptag")
    private String ptag;


    public String getImageUrl() {
        return imageUrl;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getPtag() {
        return ptag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.smallImage);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeString(this.ptag);
    }

    public ArticleSoftPics() {
    }

    protected ArticleSoftPics(Parcel in) {
        this.imageUrl = in.readString();
        this.smallImage = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        this.ptag = in.readString();
    }

    public static final Parcelable.Creator<ArticleSoftPics> CREATOR = new Parcelable.Creator<ArticleSoftPics>() {
        @Override
        public ArticleSoftPics createFromParcel(Parcel source) {
            return new ArticleSoftPics(source);
        }

        @Override
        public ArticleSoftPics[] newArray(int size) {
            return new ArticleSoftPics[size];
        }
    };
}
