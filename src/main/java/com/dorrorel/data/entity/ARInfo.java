/*
 * Holds an image URL, a list of long ids and a list of color strings that Gson fills from JSON,
 * and carries them between Android components as a Parcelable.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ARInfo extends CarImageModel implements Parcelable {

    public static final Creator<ARInfo> CREATOR = new Creator<ARInfo>() {
        @Override
        public ARInfo createFromParcel(Parcel source) {
            return new ARInfo(source);
        }

        @Override
        public ARInfo[] newArray(int size) {
            return new ARInfo[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    @SerializedName("imageUrl")
    private String imageUrl;

    public List<Long> getIds() {
        return ids;
    }

    @SerializedName("midList")
    private List<Long> ids;

    public List<String> getColors() {
        return colors;
    }

    @SerializedName("colors")
    private List<String> colors;

    public ARInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order imageUrl, ids, colors, and the Parcel constructor must
        // read them back in this same order.
        dest.writeString(this.imageUrl);
        dest.writeList(this.ids);
        dest.writeStringList(this.colors);
    }

    protected ARInfo(Parcel in) {
        this.imageUrl = in.readString();
        // readList appends into an existing list, so an empty ArrayList is created first, and the
        // Long class loader is passed to restore its elements.
        this.ids = new ArrayList<>();
        in.readList(this.ids, Long.class.getClassLoader());
        this.colors = in.createStringArrayList();
    }

}
