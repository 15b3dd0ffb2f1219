/*
 * Holds one news item that arrives either through Gson, which maps the JSON keys onto the fields
 * by @SerializedName, or through analyse, which reads the same keys with BaseModel's defaults. It
 * is Parcelable so an item can travel in a Bundle or Intent. writeToParcel and the protected
 * Parcel constructor must handle the six fields in the same order, and CREATOR connects the two.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One news item of a news list (NewsSetModel's "newsList"), filled by Gson through its keys or by
 * analyse.
 */
public class NewsModel extends BaseModel<NewsModel> implements Parcelable {
    private static final String KEY_ID = "newsId";
    private static final String KEY_TITLE = "newsTitle";
    private static final String KEY_IMAGE = "newsImage";
    private static final String KEY_LINK = "newsLink";
    private static final String KEY_WEB_LINK = "webLink";
    private static final String KEY_CREATE_TIME = "newsCreateTime";

    @SerializedName(KEY_ID)
    private int id;
    @SerializedName(KEY_TITLE)
    private String title;
    @SerializedName(KEY_IMAGE)
    private String imageUrl;
    @SerializedName(KEY_LINK)
    private String link;
    @SerializedName(KEY_WEB_LINK)
    private String webLink;
    /**
     * In seconds, as sent.
     */
    @SerializedName(KEY_CREATE_TIME)
    private long createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getWebLink() {
        return webLink;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public NewsModel analyse(Object obj) throws JSONException {
        // A null input gives null rather than an empty model, so callers must check the result.
        if (obj == null) return null;
        JSONObject jo = build(obj);
        // The opt* reads do not throw on a missing or mistyped key; they fall back to the
        // defaults, so any JSONException declared here can only come from build.
        id = jo.optInt(KEY_ID, INTEGER_DEFAULT);
        title = jo.optString(KEY_TITLE, STR_DEFAULT);
        imageUrl = jo.optString(KEY_IMAGE, STR_DEFAULT);
        link = jo.optString(KEY_LINK, STR_DEFAULT);
        webLink = jo.optString(KEY_WEB_LINK, STR_DEFAULT);
        createTime = jo.optLong(KEY_CREATE_TIME, LONG_DEFAULT);
        // Returns this, so analyse fills the receiver in place; calling it again overwrites every
        // field.
        return this;
    }

    public static final Creator<NewsModel> CREATOR = new Creator<NewsModel>() {
        @Override
        public NewsModel createFromParcel(Parcel source) {
            return new NewsModel(source);
        }

        @Override
        public NewsModel[] newArray(int size) {
            return new NewsModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // In the order NewsModel(Parcel) reads them.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(link);
        dest.writeString(webLink);
        dest.writeLong(createTime);
    }

    public NewsModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both, or every later field is read into the wrong member.
     */
    protected NewsModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        link = in.readString();
        webLink = in.readString();
        createTime = in.readLong();
    }
}
