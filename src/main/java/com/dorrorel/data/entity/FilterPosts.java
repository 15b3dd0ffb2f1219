/*
 * One page of feed posts, plus a list of related user entries, used by the de-duplication helper.
 * A single int, hasMore, holds the paging state: hasMore(), isFinal, isOriginalFinal and setFinal
 * all read or write it. The post and user lists are parcelled as typed lists after hasMore.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class FilterPosts extends Entity implements RemoveDuplicateItemsHelper<BaseFeedEntity>, Parcelable {
    public static final int TYPE_HOT_24 = 1;
    public static final int TYPE_COMMUNITY_FILTER = 2;
    public static final int TYPE_LIST_FILTER = 3;

    @SerializedName("hasMore")
    private int hasMore;
    @SerializedName("list")
    private List<BaseFeedEntity> postList;
    @SerializedName("iruser")
    private List<PostIrUserEntity> irUserList;

    /**
     * True only for the value 1, while isFinal is true only for 0. A value such as 2 would make
     * both false.
     */
    public boolean hasMore() {
        return hasMore == 1;
    }

    public List<BaseFeedEntity> getPostList() {
        return postList;
    }

    public List<PostIrUserEntity> getIrUserList() {
        return irUserList;
    }

    /**
     * Reads hasMore, posts, then users, matching writeToParcel. Each list needs its element type's
     * CREATOR.
     */
    protected FilterPosts(Parcel in) {
        this.hasMore = in.readInt();
        this.postList = in.createTypedArrayList(BaseFeedEntity.CREATOR);
        this.irUserList = in.createTypedArrayList(PostIrUserEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasMore);
        dest.writeTypedList(this.postList);
        dest.writeTypedList(this.irUserList);
    }

    public static final Creator<FilterPosts> CREATOR = new Creator<FilterPosts>() {
        @Override
        public FilterPosts createFromParcel(Parcel source) {
            return new FilterPosts(source);
        }

        @Override
        public FilterPosts[] newArray(int size) {
            return new FilterPosts[size];
        }
    };

    @Override
    public boolean isFinal() {
        return hasMore == 0;
    }

    @Override
    public boolean isOriginalFinal() {
        // Reads the same field as isFinal, so after setFinal both report the new value and the
        // server's original answer is not kept.
        return hasMore == 0;
    }

    @Override
    public void setFinal(boolean aFinal) {
        // true stores 0 and false stores 1, so hasMore() always returns the opposite of isFinal
        // after this call.
        hasMore = aFinal ? 0 : 1;
    }

    @Override
    public List<BaseFeedEntity> getItems() {
        return postList;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
