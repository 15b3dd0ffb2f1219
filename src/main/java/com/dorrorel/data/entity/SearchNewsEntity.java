/*
 * Holds one news hit from a search response. Gson fills the fields from the JSON keys given in
 * each @SerializedName, and the getters expose them read-only. The Parcelable members let an
 * instance cross a Parcel. writeToParcel and the Parcel constructor must handle the eight fields
 * in the same order, because a Parcel stores no field names.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchNewsEntity implements Parcelable {

    @SerializedName("putTime")
    private String putTime;

    @SerializedName("source_info")
    private String source_info;

    /**
     * A JSON array of strings that stays null when the key is absent. A null list also comes back
     * as null after a parcel round trip: writeStringList writes a -1 length, and
     * createStringArrayList reads that as null.
     */
    @SerializedName("imageUrl")
    private List<String> imageUrl;

    @SerializedName("type")
    private int type;

    @SerializedName("title")
    private String title;

    @SerializedName("sourceUrl")
    private String sourceUrl;

    @SerializedName("id")
    private long id;

    /**
     * The JSON key is webLink while the field and getter use weblink. The annotation, not the
     * field name, drives the mapping, so renaming the field keeps the JSON working.
     */
    @SerializedName("webLink")
    private String weblink;

    public String getWeblink() {
        return weblink;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public long getId() {
        return id;
    }

    public String getPutTime() {
        return putTime;
    }

    public String getSourceInfo() {
        return source_info;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.sourceUrl);
        dest.writeLong(this.id);
        dest.writeString(this.putTime);
        dest.writeString(this.source_info);
        dest.writeStringList(this.imageUrl);
        dest.writeInt(this.type);
        dest.writeString(this.weblink);
    }

    public SearchNewsEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, sourceUrl, id, putTime, source_info,
     * imageUrl, type, weblink. Moving the long read by one slot would consume eight bytes that
     * belong to other values.
     */
    protected SearchNewsEntity(Parcel in) {
        this.title = in.readString();
        this.sourceUrl = in.readString();
        this.id = in.readLong();
        this.putTime = in.readString();
        this.source_info = in.readString();
        this.imageUrl = in.createStringArrayList();
        this.type = in.readInt();
        this.weblink = in.readString();
    }

    @Override
    public String toString() {
        return "SearchNewsEntity{" +
                "title='" + title + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", id=" + id +
                ", putTime='" + putTime + '\'' +
                ", source_info='" + source_info + '\'' +
                ", imageUrl=" + imageUrl +
                ", type=" + type +
                '}';
    }

    /**
     * Android finds this public static field by its name, CREATOR, when it unmarshals, so the name
     * and modifiers must stay as they are.
     */
    public static final Creator<SearchNewsEntity> CREATOR = new Creator<SearchNewsEntity>() {
        @Override
        public SearchNewsEntity createFromParcel(Parcel source) {
            return new SearchNewsEntity(source);
        }

        @Override
        public SearchNewsEntity[] newArray(int size) {
            return new SearchNewsEntity[size];
        }
    };
}
