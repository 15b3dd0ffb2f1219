/*
 * Sub-forum record that Gson fills from JSON and that can also travel between Android components
 * as a Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them: one int, then four strings. The two methods must stay in step, or values land in
 * the wrong fields.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubForum implements Parcelable {
    @SerializedName("forumId")
    private int forumId;
    @SerializedName("forumName")
    private String forumName;
    @SerializedName("forumImage")
    private String forumImage;
    @SerializedName("forumPostCount")
    private String forumPostCount;
    @SerializedName("forumReplyCount")
    private String forumReplyCount;

    /**
     * Used only by CREATOR; Gson cannot call it because it needs a Parcel, so JSON-built instances
     * never pass through here.
     */
    protected SubForum(Parcel in) {
        forumId = in.readInt();
        forumName = in.readString();
        forumImage = in.readString();
        forumPostCount = in.readString();
        forumReplyCount = in.readString();
    }

    /**
     * CREATOR is the static field the Parcelable contract requires; Parcel uses it to rebuild
     * single objects and typed lists.
     */
    public static final Creator<SubForum> CREATOR = new Creator<SubForum>() {
        @Override
        public SubForum createFromParcel(Parcel in) {
            return new SubForum(in);
        }

        @Override
        public SubForum[] newArray(int size) {
            return new SubForum[size];
        }
    };

    public int getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public String getForumImage() {
        return forumImage;
    }

    public String getForumPostCount() {
        return forumPostCount;
    }

    public String getForumReplyCount() {
        return forumReplyCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(forumId);
        dest.writeString(forumName);
        dest.writeString(forumImage);
        dest.writeString(forumPostCount);
        dest.writeString(forumReplyCount);
    }
}
