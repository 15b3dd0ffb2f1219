/*
 * One page of video search results: a list of SearchVideoEntity, a hasMore code and a
 * SearchChangeInfo block. Gson parses it, and it is parceled as hasMore, then the list, then
 * changeInfo, with the list rebuilt through SearchVideoEntity.CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchVideoNew implements Parcelable {

    @SerializedName("changeInfo")
    private SearchChangeInfo changeInfo;

    @SerializedName("hasMore")
    private int hasMore;

    @SerializedName("videos")
    private List<SearchVideoEntity> videos;

    /**
     * True only when hasMore is 1; 0, a missing key and any other value give false.
     */
    public boolean getHasMore() {
        return hasMore == 1;
    }

    public List<SearchVideoEntity> getVideos() {
        return videos;
    }

    public SearchChangeInfo getChangeInfo() {
        return changeInfo;
    }

    public SearchVideoNew() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasMore);
        // writeTypedList writes each element without its class name, so the reader has to supply
        // SearchVideoEntity.CREATOR. A null list is written as -1 and is read back as null, not as
        // an empty list.
        dest.writeTypedList(this.videos);
        dest.writeParcelable(this.changeInfo, flags);
    }

    protected SearchVideoNew(Parcel in) {
        this.hasMore = in.readInt();
        this.videos = in.createTypedArrayList(SearchVideoEntity.CREATOR);
        // SearchChangeInfo's class loader lets readParcelable find that class's CREATOR; a null
        // changeInfo comes back as null.
        this.changeInfo = in.readParcelable(SearchChangeInfo.class.getClassLoader());
    }

    public static final Creator<SearchVideoNew> CREATOR = new Creator<SearchVideoNew>() {
        @Override
        public SearchVideoNew createFromParcel(Parcel source) {
            return new SearchVideoNew(source);
        }

        @Override
        public SearchVideoNew[] newArray(int size) {
            return new SearchVideoNew[size];
        }
    };
}
