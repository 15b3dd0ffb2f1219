/*
 * Groups the car series of one sub-level under a brand: the brand id and name, the sub-level id
 * and name, a series count and the list of series, all read by Gson. A Parcel round trip writes
 * and reads the five scalar fields first, then the series list, in one fixed order.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LevelListItem implements Parcelable {
    @SerializedName("bid")
    private int bid;
    @SerializedName("bname")
    private String bname;
    @SerializedName("subLevelId")
    private int subLevelId;
    @SerializedName("subLevelName")
    private String subLevelName;
    /**
     * Taken as given from JSON; nothing here ties this count to the size of seriesList.
     */
    @SerializedName("seriesNum")
    private int seriesNum;
    @SerializedName("seriesList")
    private List<SeriesSelectItem> seriesList;

    protected LevelListItem(Parcel in) {
        bid = in.readInt();
        bname = in.readString();
        subLevelId = in.readInt();
        subLevelName = in.readString();
        seriesNum = in.readInt();
        // createTypedArrayList rebuilds each element through SeriesSelectItem.CREATOR. It pairs
        // with writeTypedList, which writes a -1 length for a null list, so a null list comes back
        // as null.
        seriesList = in.createTypedArrayList(SeriesSelectItem.CREATOR);
    }

    public static final Creator<LevelListItem> CREATOR = new Creator<LevelListItem>() {
        @Override
        public LevelListItem createFromParcel(Parcel in) {
            return new LevelListItem(in);
        }

        @Override
        public LevelListItem[] newArray(int size) {
            return new LevelListItem[size];
        }
    };

    public int getBid() {
        return bid;
    }

    public String getBname() {
        return bname;
    }

    public int getSubLevelId() {
        return subLevelId;
    }

    public String getSubLevelName() {
        return subLevelName;
    }

    public int getSeriesNum() {
        return seriesNum;
    }

    public List<SeriesSelectItem> getSeriesList() {
        return seriesList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bid);
        dest.writeString(bname);
        dest.writeInt(subLevelId);
        dest.writeString(subLevelName);
        dest.writeInt(seriesNum);
        dest.writeTypedList(seriesList);
    }
}
