/*
 * Extends a mission-completion response with details of a newly published post: its ids, page
 * count, group and content. Gson fills the fields from the JSON keys named in SerializedName. The
 * class is Parcelable through its own CREATOR, constructor and writeToParcel, which move the seven
 * declared fields in one fixed order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PublishResponse extends MissionCompleteResponse {

    @SerializedName("postId") public long postId;
    @SerializedName("pageCount") public int pageCount;
    @SerializedName("pid") public long pid;
    @SerializedName("groupId") public long groupId;
    @SerializedName("groupName") public String groupName;
    @SerializedName("content") public String content;
    @SerializedName("vid") public int vid;

    public PublishResponse() {
    }

    public PublishResponse(Parcel in) {
        postId = in.readLong();
        pageCount = in.readInt();
        pid = in.readLong();
        groupId = in.readLong();
        groupName = in.readString();
        content = in.readString();
        vid = in.readInt();
    }

    /**
     * Lets a Parcel rebuild this subtype through the Parcel constructor above.
     */
    public static final Parcelable.Creator<PublishResponse> CREATOR = new Parcelable.Creator<PublishResponse>() {
        @Override public PublishResponse createFromParcel(Parcel in) {
            return new PublishResponse(in);
        }

        @Override public PublishResponse[] newArray(int size) {
            return new PublishResponse[size];
        }
    };

    public String getContent() {
        return content;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Returns postId, not pid, so callers that want pid must use getPid.
     */
    public long getId() {
        return postId;
    }

    public int getPageCount() {
        return pageCount;
    }

    public long getPid() {
        return pid;
    }

    public int getVid() {
        return vid;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The write order long, int, long, long, string, string, int mirrors the Parcel
        // constructor. Any reordering must change both places.
        dest.writeLong(postId);
        dest.writeInt(pageCount);
        dest.writeLong(pid);
        dest.writeLong(groupId);
        dest.writeString(groupName);
        dest.writeString(content);
        dest.writeInt(vid);
    }
}
