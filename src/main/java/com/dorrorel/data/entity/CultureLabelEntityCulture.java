/*
 * Holds one label entry parsed by Gson: channel id, name, type, url, image url and a nested list
 * of columns, on top of the inherited exposure URL lists. Cultures.convert reads these getters to
 * build FixedPosListItem rows. writeToParcel and the Parcel constructor move the entry's own
 * fields through a Parcel in one fixed order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CultureLabelEntityCulture extends CultureExposeEntity implements Parcelable{
    @SerializedName("channel_id")
    private long channelId;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;
    /**
     * A single string here, whereas CultureFeedEntityCulture parses the same key as a list.
     */
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("columnList")
    private List<CultureLabelColumnEntity> columnList;

    public long getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<CultureLabelColumnEntity> getColumnList() {
        return columnList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order (channelId, name, type, url, imageUrl, columnList) must match the Parcel
     * constructor below. A null columnList comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.channelId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.imageUrl);
        dest.writeTypedList(this.columnList);
    }

    public CultureLabelEntityCulture() {
    }

    /**
     * Builds a one-line description of the scalar fields; columnList and the inherited lists are
     * not included.
     */
    @Override
    public String toString() {
        return "CultureLabelEntityCulture-----channelId=" + channelId + ", name='" + name + "'" +
                ", type=" + type + ", url='" + url + "', imageUrl='" + imageUrl;
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them, rebuilding columns through
     * CultureLabelColumnEntity.CREATOR.
     */
    protected CultureLabelEntityCulture(Parcel in) {
        this.channelId = in.readLong();
        this.name = in.readString();
        this.type = in.readInt();
        this.url = in.readString();
        this.imageUrl = in.readString();
        this.columnList = in.createTypedArrayList(CultureLabelColumnEntity.CREATOR);
    }

    public static final Parcelable.Creator<CultureLabelEntityCulture> CREATOR = new Parcelable
            .Creator<CultureLabelEntityCulture>() {
        @Override
        public CultureLabelEntityCulture createFromParcel(Parcel source) {
            return new CultureLabelEntityCulture(source);
        }

        @Override
        public CultureLabelEntityCulture[] newArray(int size) {
            return new CultureLabelEntityCulture[size];
        }
    };
}
