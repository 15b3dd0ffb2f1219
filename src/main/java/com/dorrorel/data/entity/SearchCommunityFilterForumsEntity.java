/*
 * One forum entry of a community search filter, carrying two long ids and a name. It is the
 * element type that SearchCommunityFilterEntity writes with writeTypedList and rebuilds through
 * CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchCommunityFilterForumsEntity implements Parcelable {
    /**
     * Gson leaves a key that is missing from the JSON at its default, so forumId or fid then reads
     * 0 and forumName reads null.
     */
    @SerializedName("forumId")
    private long forumId;
    @SerializedName("forumName")
    private String forumName;
    @SerializedName("fid")
    private long fid;

    public long getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public long getFid() {
        return fid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads forumId, forumName, fid in this order. Both sides must
        // change together, or the two longs are swapped or misread.
        dest.writeLong(this.forumId);
        dest.writeString(this.forumName);
        dest.writeLong(this.fid);
    }

    public SearchCommunityFilterForumsEntity() {
    }

    protected SearchCommunityFilterForumsEntity(Parcel in) {
        this.forumId = in.readLong();
        this.forumName = in.readString();
        this.fid = in.readLong();
    }

    public static final Parcelable.Creator<SearchCommunityFilterForumsEntity> CREATOR = new Parcelable.Creator<SearchCommunityFilterForumsEntity>() {
        @Override
        public SearchCommunityFilterForumsEntity createFromParcel(Parcel source) {
            return new SearchCommunityFilterForumsEntity(source);
        }

        @Override
        public SearchCommunityFilterForumsEntity[] newArray(int size) {
            return new SearchCommunityFilterForumsEntity[size];
        }
    };
}
