/*
 * Holds the data for moving a post: the reasons a user can pick and the category groups of target
 * forums, mapped by Gson from "reason" and "forumList". The two lists are parcelled in that order.
 * The Parcel constructor reads them back, rebuilding each group through PostMoveForumList.CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostMoveList extends Entity implements Parcelable {

    @SerializedName("reason")
    private List<String> reasonList;

    @SerializedName("forumList")
    private List<PostMoveForumList> forumList;


    public List<String> getReasonList() {
        return reasonList;
    }

    public List<PostMoveForumList> getForumList() {
        return forumList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reasons go as a plain string list. Groups go as a typed list, so each one writes its own
        // header part and children.
        dest.writeStringList(this.reasonList);
        dest.writeTypedList(this.forumList);
    }

    public PostMoveList() {
    }

    protected PostMoveList(Parcel in) {
        this.reasonList = in.createStringArrayList();
        this.forumList = in.createTypedArrayList(PostMoveForumList.CREATOR);
    }

    public static final Parcelable.Creator<PostMoveList> CREATOR = new Parcelable.Creator<PostMoveList>() {
        @Override
        public PostMoveList createFromParcel(Parcel source) {
            return new PostMoveList(source);
        }

        @Override
        public PostMoveList[] newArray(int size) {
            return new PostMoveList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
