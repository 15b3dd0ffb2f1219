/*
 * Sub-brand section header that Gson fills from JSON through the SerializedName keys and that can
 * be sent through a Parcel. Its series entries, of type MotoBrandCarGroupList, also serve as the
 * section's rows.
 */
package com.dorrorel.activity.ui.motorcycle.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.List;

public class MotoBrandCarGroup extends SectionHeaderImpl<MotoBrandCarGroupList> implements Parcelable {
    @SerializedName("subBrandName")
    private String subBrandName;
    @SerializedName("subBrandId")
    private int subBrandId;
    @SerializedName("seriesNum")
    private int seriesNum;
    @SerializedName("seriesList")
    private List<MotoBrandCarGroupList> seriesList;

    /**
     * Must read the fields in exactly the order writeToParcel writes them: subBrandId,
     * subBrandName, seriesNum, then seriesList. Any mismatch shifts every later value.
     */
    protected MotoBrandCarGroup(Parcel in) {
        subBrandId = in.readInt();
        subBrandName = in.readString();
        seriesNum = in.readInt();
        // Uses the series type's CREATOR, so writeToParcel must write the list with
        // writeTypedList.
        seriesList = in.createTypedArrayList(MotoBrandCarGroupList.CREATOR);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subBrandId);
        dest.writeString(subBrandName);
        dest.writeInt(seriesNum);
        dest.writeTypedList(seriesList);
    }

    public int describeContents() {
        return 0;
    }

    public String getSubBrandName() {
        return subBrandName;
    }

    public int getSubBrandId() {
        return subBrandId;
    }

    /**
     * Returns the same value as getSubBrandName. It serves as this header's name.
     */
    public String getName() {
        return subBrandName;
    }

    public List<MotoBrandCarGroupList> getSeriesList() {
        return seriesList;
    }

    public static final Creator<MotoBrandCarGroup> CREATOR = new Creator<MotoBrandCarGroup>() {
        public MotoBrandCarGroup createFromParcel(Parcel source) {
            return new MotoBrandCarGroup(source);
        }

        public MotoBrandCarGroup[] newArray(int size) {
            return new MotoBrandCarGroup[size];
        }
    };
}
