/*
 * Holds one page of favourite forums from the server and gives the de-duplication helper its items
 * and end-of-list state. The server's hasMore flag gives the original end state. A separate
 * isFinal flag can be changed through setFinal without touching that original answer. Only hasMore
 * and the forum list go into the parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class FavoriteForumEntity extends Entity implements Parcelable, RemoveDuplicateItemsHelper<FavoriteForum> {

    @SerializedName("hasMore")
    private int hasMore;//0否，1是


    @SerializedName("forumList")
    private List<FavoriteForum> forumList;

    /**
     * Kept apart from hasMore, so setFinal changes what isFinal reports while isOriginalFinal
     * still reflects the server value.
     */
    @SerializedName("isFinal")
    private boolean isFinal;

    @Override
    public boolean isFinal() {
        return this.isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        // Any value other than 1 counts as final. For example, hasMore 0, hasMore 2, and a missing
        // field (default 0) all return true.
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean aFinal) {
        this.isFinal = aFinal;
    }

    @Override
    public List<FavoriteForum> getItems() {
        return forumList;
    }



    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public List<FavoriteForum> getForumList() {
        return forumList;
    }

    public void setForumList(List<FavoriteForum> forumList) {
        this.forumList = forumList;
    }


    public FavoriteForumEntity() {
    }

    /**
     * Reads hasMore and then the typed forum list, matching writeToParcel. isFinal is not
     * restored, so it reads false after unparcelling.
     */
    protected FavoriteForumEntity(Parcel in) {
        this.hasMore = in.readInt();
        this.forumList = in.createTypedArrayList(FavoriteForum.CREATOR);
    }

    public static final Parcelable.Creator<FavoriteForumEntity> CREATOR = new Parcelable.Creator<FavoriteForumEntity>() {
        public FavoriteForumEntity createFromParcel(Parcel source) {
            return new FavoriteForumEntity(source);
        }

        public FavoriteForumEntity[] newArray(int size) {
            return new FavoriteForumEntity[size];
        }
    };

    public int describeContents() {
        return 0;
    }


    /**
     * The order here must stay in step with the Parcel constructor, because Parcel reads back by
     * position and not by name.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasMore);
        dest.writeTypedList(this.forumList);
    }
}
