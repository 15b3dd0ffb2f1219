/*
 * Describes one focus item of the discovery data, mapping JSON keys such as focusId and focusTitle
 * onto shorter field names through Gson, and can be passed in a Parcel with all seven fields. Only
 * isMallSpecial can be changed after parsing, through its setter.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DiscoveryFocusModel extends BaseGsonModel implements Parcelable {

    @SerializedName("focusId")
    private int id;
    @SerializedName("focusTitle")
    private String title;
    @SerializedName("focusLink")
    private String link;
    @SerializedName("focusImage")
    private String imageUrl;
    @SerializedName("statisticsUrl")
    private String statisticsUrl;
    @SerializedName("focusType")
    private int type;
    /**
     * An int, not a boolean, so its value passes through unchanged from JSON to parcel and back.
     */
    @SerializedName("isMallSpecial")
    private int isMallSpecial;


    public int getIsMallSpecial() {
        return isMallSpecial;
    }

    public void setIsMallSpecial(int isMallSpecial) {
        this.isMallSpecial = isMallSpecial;
    }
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

    public String getStatisticsUrl() {
        return statisticsUrl;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Lists six of the seven fields; isMallSpecial is left out of the text.
        return "DiscoveryFocusModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", statisticsUrl='" + statisticsUrl + '\'' +
                ", type=" + type +
                '}';
    }

    public DiscoveryFocusModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seven values in a fixed order that the Parcel constructor reads back one for one;
        // an added field must go into both places at the same position, or every later read takes
        // the wrong value.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.imageUrl);
        dest.writeString(this.statisticsUrl);
        dest.writeInt(this.type);
        dest.writeInt(this.isMallSpecial);
    }

    protected DiscoveryFocusModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.link = in.readString();
        this.imageUrl = in.readString();
        this.statisticsUrl = in.readString();
        this.type = in.readInt();
        this.isMallSpecial = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel by calling the protected constructor.
     */
    public static final Parcelable.Creator<DiscoveryFocusModel> CREATOR = new Parcelable.Creator<DiscoveryFocusModel>() {
        @Override
        public DiscoveryFocusModel createFromParcel(Parcel source) {
            return new DiscoveryFocusModel(source);
        }

        @Override
        public DiscoveryFocusModel[] newArray(int size) {
            return new DiscoveryFocusModel[size];
        }
    };
}
