/*
 * Groups the forums a post can be moved to under one category header. The category text becomes
 * the header label and the forum list becomes its children, mapped by Gson from "category" and
 * "infos". It parcels the SectionHeaderImpl part first, then the category, then the forum list,
 * and the Parcel constructor reads them back in that order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.List;

public class PostMoveForumList extends SectionHeaderImpl<PostMoveForumInfos>
        implements Parcelable {

    @SerializedName("category")
    private String category;

    @SerializedName("infos")
    private List<PostMoveForumInfos> forumInfos;


    public String getCategory() {
        return category;
    }

    public List<PostMoveForumInfos> getForumInfos() {
        return forumInfos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.category);
        dest.writeTypedList(this.forumInfos);
    }

    /**
     * The header label is the category name taken from the JSON.
     */
    @Override
    public String text() {
        return category;
    }

    /**
     * Returns the same list as getForumInfos, so the header's children and the forum list cannot
     * differ.
     */
    @Override
    public List<PostMoveForumInfos> getChildren() {
        return forumInfos;
    }

    @Override
    public boolean isHeader() {
        // A constant true, because every instance of this class is a section header, while its
        // children are PostMoveForumInfos items.
        return true;
    }

    public PostMoveForumList() {
    }

    protected PostMoveForumList(Parcel in) {
        super(in);
        this.category = in.readString();
        this.forumInfos = in.createTypedArrayList(PostMoveForumInfos.CREATOR);
    }

    public static final Parcelable.Creator<PostMoveForumList> CREATOR = new Parcelable.Creator<PostMoveForumList>() {
        @Override
        public PostMoveForumList createFromParcel(Parcel source) {
            return new PostMoveForumList(source);
        }

        @Override
        public PostMoveForumList[] newArray(int size) {
            return new PostMoveForumList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
