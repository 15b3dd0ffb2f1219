/*
 * One post row in community search results, filled by Gson and shown in a
 * BaseRecyclerViewAdapterHelper list as a MultiItemEntity. Counts and the posting time arrive as
 * strings and are handed on unchanged. The picture and digest flags are raw ints that the is-
 * methods turn into booleans. getItemType always returns TYPE_NORMAL, so every row of this class
 * gets the same view type. Parcelable support lets a row travel between screens.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class SearchCommunityPostListEntity implements MultiItemEntity, Parcelable {
    /**
     * The multi-item adapter keys its layouts on this value. A new kind of row would need its own
     * constant and a getItemType that returns it.
     */
    public final static int TYPE_NORMAL = 1;
    @SerializedName("content")
    private String content;
    @SerializedName("title")
    private String title;
    /**
     * Stays 0 when the JSON has no isPic key, so isPic then reports false.
     */
    @SerializedName("isPic")
    private int mIsPic;
    @SerializedName("forumName")
    private String forumName;
    @SerializedName("id")
    private long id;
    @SerializedName("comments")
    private String comments;
    @SerializedName("putTime")
    private String putTime;
    /**
     * Read by isDigest, which is true only for exactly 1, so a value such as 2 counts as not
     * digest.
     */
    @SerializedName("isDigest")
    private int mIsDigest;
    @SerializedName("browseCount")
    private String browseCount;
    @SerializedName("copywriter")
    private String copywriter;
    /**
     * Returned as the raw int with no mapping. Its meaning is left to the callers of getSpecial.
     */
    @SerializedName("special")
    private int special;

    public int getSpecial() {
        return special;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPic() {
        return mIsPic == 1;
    }

    public String getForumName() {
        return forumName;
    }

    public long getId() {
        return id;
    }

    public String getComments() {
        return comments;
    }

    public String getPutTime() {
        return putTime;
    }

    public boolean isDigest() {
        return mIsDigest == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel layout: content, title, isPic, forumName, id, comments, putTime, isDigest,
     * browseCount, copywriter, special. The
     * protected constructor reads this exact sequence, so a new field must go in at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeInt(this.mIsPic);
        dest.writeString(this.forumName);
        dest.writeLong(this.id);
        dest.writeString(this.comments);
        dest.writeString(this.putTime);
        dest.writeInt(this.mIsDigest);
        dest.writeString(this.browseCount);
        dest.writeString(this.copywriter);
        dest.writeInt(this.special);
    }

    public SearchCommunityPostListEntity() {
    }

    /**
     * Must read the same type in each slot as writeToParcel wrote. Reading an int where a long was
     * written shifts every later field.
     */
    protected SearchCommunityPostListEntity(Parcel in) {
        this.content = in.readString();
        this.title = in.readString();
        this.mIsPic = in.readInt();
        this.forumName = in.readString();
        this.id = in.readLong();
        this.comments = in.readString();
        this.putTime = in.readString();
        this.mIsDigest = in.readInt();
        this.browseCount = in.readString();
        this.copywriter = in.readString();
        this.special = in.readInt();
    }

    @Override
    public String toString() {
        // Prints the raw flag ints rather than the booleans, for example mIsPic=1. This shows
        // whether a key was missing (0) or set.
        return "SearchCommunityPostListEntity{" +
                "content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", mIsPic=" + mIsPic +
                ", forumName='" + forumName + '\'' +
                ", id=" + id +
                ", comments='" + comments + '\'' +
                ", putTime='" + putTime + '\'' +
                ", mIsDigest=" + mIsDigest +
                ", browseCount='" + browseCount + '\'' +
                ", copywriter='" + copywriter + '\'' +
                ", specail ='" + special + '\'' +
                '}';
    }

    public static final Parcelable.Creator<SearchCommunityPostListEntity> CREATOR = new Parcelable.Creator<SearchCommunityPostListEntity>() {
        @Override
        public SearchCommunityPostListEntity createFromParcel(Parcel source) {
            return new SearchCommunityPostListEntity(source);
        }

        @Override
        public SearchCommunityPostListEntity[] newArray(int size) {
            return new SearchCommunityPostListEntity[size];
        }
    };

    @Override
    public int getItemType() {
        // The same constant for every instance, so the adapter never sees a different type from
        // this class.
        return TYPE_NORMAL;
    }
}
