/*
 * Article model variant that adds a link, a publish-time string and a share image URL, filled from
 * JSON through the Gson field names and passed between Android components as a Parcelable. Writing
 * and reading a parcel must follow the same order: superclass fields first, then link, publicTime
 * and shareImageUrl.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleImageAdModel extends ArticleModel implements Parcelable {

    @SerializedName("link")
    private String link;

    @SerializedName("publicTime")
    private String publicTime;

    @SerializedName("shareImageUrl")
    private String shareImageUrl;

    public String getLink() {
        return link;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public ArticleImageAdModel() {
        super();
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first; the Parcel constructor reads them back in the same order,
        // then link, then publicTime, then shareImageUrl.
        super.writeToParcel(dest, flags);
        dest.writeString(this.link);
        dest.writeString(this.publicTime);
        dest.writeString(this.shareImageUrl);
    }

    /**
     * Reads back exactly what writeToParcel wrote. If the three readString calls here change order
     * without the same change there, the values shift between fields.
     */
    protected ArticleImageAdModel(Parcel in) {
        super(in);
        this.link = in.readString();
        this.publicTime = in.readString();
        this.shareImageUrl = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static field, which must be named
     * CREATOR.
     */
    public static final Parcelable.Creator<ArticleImageAdModel> CREATOR = new Parcelable.Creator<ArticleImageAdModel>() {
        public ArticleImageAdModel createFromParcel(Parcel source) {
            return new ArticleImageAdModel(source);
        }

        public ArticleImageAdModel[] newArray(int size) {
            return new ArticleImageAdModel[size];
        }
    };
}
