/*
 * Holds an item that Gson fills from JSON: a type, a name, an image URL, two links, a show text
 * and a show flag. It can also pass between Android components as a Parcelable. Parcel data
 * carries no field names, so writeToParcel and the Parcel constructor must keep the same field
 * order. CREATOR is the static field Android uses to rebuild the object from a Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FindCarNewEnergyTools implements Parcelable {
    @SerializedName("type")
    private int type;
    @SerializedName("name")
    private String name;
    @SerializedName("imgurl")
    private String imgUrl;
    @SerializedName("weblink")
    private String webLink;
    @SerializedName("link")
    private String link;
    @SerializedName("show")
    private String show;
    /**
     * Boxed, so it is null when the JSON omits the key, and getShowEnable then returns null.
     */
    @SerializedName("showEnable")
    private Boolean showEnable;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getLink() {
        return link;
    }

    public String getShow() {
        return show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.imgUrl);
        dest.writeString(this.webLink);
        dest.writeString(this.link);
        dest.writeString(this.show);
        // Null and false both write 0, so a null flag comes back from the Parcel as false, not
        // null.
        dest.writeByte(Boolean.TRUE.equals(this.showEnable) ? (byte) 1 : (byte) 0);
    }

    public FindCarNewEnergyTools() {
    }

    protected FindCarNewEnergyTools(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
        this.imgUrl = in.readString();
        this.webLink = in.readString();
        this.link = in.readString();
        this.show = in.readString();
        // Reads the byte written last; any nonzero byte means true.
        this.showEnable = in.readByte() != 0;
    }

    public static final Creator<FindCarNewEnergyTools> CREATOR = new Creator<FindCarNewEnergyTools>() {
        @Override
        public FindCarNewEnergyTools createFromParcel(Parcel source) {
            return new FindCarNewEnergyTools(source);
        }

        @Override
        public FindCarNewEnergyTools[] newArray(int size) {
            return new FindCarNewEnergyTools[size];
        }
    };

    public Boolean getShowEnable() {
        return showEnable;
    }

    public void setShowEnable(Boolean showEnable) {
        this.showEnable = showEnable;
    }
}
