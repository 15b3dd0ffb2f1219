/*
 * Holds one page of topic posts and whether more pages follow, as Gson maps them from "list" and
 * "hasMore". It parcels the list before the flag, the order the Parcel constructor reads them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.model.PostEntity;

import java.util.List;

public class PostTopicList extends Entity implements Parcelable {
    @SerializedName("list")
    List<PostEntity> list;

    public List<PostEntity> getList() {
        return list;
    }

    /**
     * getHasMore returns true only for 1, so 0 or any other value means no further page.
     */
    @SerializedName("hasMore")
    int hasMore;

    public boolean getHasMore() {
        return hasMore == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing the order on only one side would make the reader take list data as the flag.
        dest.writeTypedList(this.list);
        dest.writeInt(this.hasMore);
    }

    public PostTopicList() {
    }

    protected PostTopicList(Parcel in) {
        this.list = in.createTypedArrayList(PostEntity.CREATOR);
        this.hasMore = in.readInt();
    }

    public static final Parcelable.Creator<PostTopicList> CREATOR = new Parcelable.Creator<PostTopicList>() {
        @Override
        public PostTopicList createFromParcel(Parcel source) {
            return new PostTopicList(source);
        }

        @Override
        public PostTopicList[] newArray(int size) {
            return new PostTopicList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
