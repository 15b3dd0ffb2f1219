/*
 * Holds one page of community search results: a forum block, the post list, a filter and the
 * word-change info, with hasMore telling whether further pages exist. The whole tree can be sent
 * through an Android Parcel, with each nested type writing itself in turn.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchCommunityEntity implements Parcelable {
    @SerializedName("hasMore")
    private int hasMore;
    @SerializedName("forumInfo")
    private SearchCommunityForumInfoEntity forumInfo;
    @SerializedName("threadList")
    private List<SearchCommunityPostListEntity> postList;
    @SerializedName("filter")
    private SearchCommunityFilterEntity filter;
    @SerializedName("changeInfo")
    private SearchChangeInfo changeInfo;

    /**
     * True only when hasMore is exactly 1; a missing key gives 0 and so false.
     */
    public boolean hasMore() {
        return hasMore == 1;
    }

    public SearchCommunityForumInfoEntity getForumInfo() {
        return forumInfo;
    }

    public List<SearchCommunityPostListEntity> getPostList() {
        return postList;
    }

    public SearchCommunityFilterEntity getFilter() {
        return filter;
    }

    public SearchChangeInfo getChangeInfo() {
        return changeInfo;
    }

    public SearchCommunityEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly: int, forum info, post list,
     * filter, change info. A null post list is written as a count of -1, which
     * createTypedArrayList reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasMore);
        dest.writeParcelable(this.forumInfo, flags);
        dest.writeTypedList(this.postList);
        dest.writeParcelable(this.filter, flags);
        dest.writeParcelable(this.changeInfo, flags);
    }

    /**
     * Each nested Parcelable is read with its own class's loader so that Android can find its
     * CREATOR.
     */
    protected SearchCommunityEntity(Parcel in) {
        this.hasMore = in.readInt();
        this.forumInfo = in.readParcelable(SearchCommunityForumInfoEntity.class.getClassLoader());
        this.postList = in.createTypedArrayList(SearchCommunityPostListEntity.CREATOR);
        this.filter = in.readParcelable(SearchCommunityFilterEntity.class.getClassLoader());
        this.changeInfo = in.readParcelable(SearchChangeInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchCommunityEntity> CREATOR = new Parcelable.Creator<SearchCommunityEntity>() {
        @Override
        public SearchCommunityEntity createFromParcel(Parcel source) {
            return new SearchCommunityEntity(source);
        }

        @Override
        public SearchCommunityEntity[] newArray(int size) {
            return new SearchCommunityEntity[size];
        }
    };
}
