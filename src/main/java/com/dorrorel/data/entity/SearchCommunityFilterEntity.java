/*
 * Holds the time and sort option lists and the forum choices for a community search filter. Gson
 * fills it from the JSON keys in the annotations, and it moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle times, sorts, then forums, always in
 * that order. The forum list is rebuilt through SearchCommunityFilterForumsEntity.CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchCommunityFilterEntity implements Parcelable {
    @SerializedName("times")
    private List<String> times;
    @SerializedName("sorts")
    private List<String> sorts;
    @SerializedName("forums")
    private List<SearchCommunityFilterForumsEntity> forums;

    public List<String> getTimes() {
        return times;
    }

    public List<String> getSorts() {
        return sorts;
    }

    public List<SearchCommunityFilterForumsEntity> getForums() {
        return forums;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and read back as null, so a filter sent without
        // forums comes back with getForums returning null rather than an empty list.
        dest.writeStringList(this.times);
        dest.writeStringList(this.sorts);
        dest.writeTypedList(this.forums);
    }

    public SearchCommunityFilterEntity() {
    }

    protected SearchCommunityFilterEntity(Parcel in) {
        this.times = in.createStringArrayList();
        this.sorts = in.createStringArrayList();
        this.forums = in.createTypedArrayList(SearchCommunityFilterForumsEntity.CREATOR);
    }

    public static final Parcelable.Creator<SearchCommunityFilterEntity> CREATOR = new Parcelable.Creator<SearchCommunityFilterEntity>() {
        @Override
        public SearchCommunityFilterEntity createFromParcel(Parcel source) {
            return new SearchCommunityFilterEntity(source);
        }

        @Override
        public SearchCommunityFilterEntity[] newArray(int size) {
            return new SearchCommunityFilterEntity[size];
        }
    };
}
