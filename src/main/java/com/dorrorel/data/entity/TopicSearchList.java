/*
 * Groups topic search results into two lists, myTheme and list, read from JSON keys of the same
 * names. Both lists go into a Parcel as typed lists in that order and are rebuilt through
 * TopicSearch.CREATOR. It implements the duplicate-removal interface with an isFinal flag that
 * setFinal changes, while isOriginalFinal returns false.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicSearchList extends Entity implements Parcelable, RemoveDuplicateItemsHelper<TopicSearch> {

    @SerializedName("myTheme")
    List<TopicSearch> myTheme;
    @SerializedName("list")
    List<TopicSearch> list;
    /**
     * Has no JSON key; it starts false and changes only through setFinal.
     */
    private boolean   isFinal;

    /**
     * Reads myTheme before list, the order writeToParcel uses; a list written as null comes back
     * as null.
     */
    protected TopicSearchList(Parcel in) {
        myTheme = in.createTypedArrayList(TopicSearch.CREATOR);
        list = in.createTypedArrayList(TopicSearch.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(myTheme);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicSearchList> CREATOR = new Creator<TopicSearchList>() {
        @Override
        public TopicSearchList createFromParcel(Parcel source) {
            return new TopicSearchList(source);
        }

        @Override
        public TopicSearchList[] newArray(int size) {
            return new TopicSearchList[size];
        }
    };

    public List<TopicSearch> getMyTheme() {
        return myTheme;
    }

    public List<TopicSearch> getList() {
        return list;
    }

    @Override public boolean isFinal() {
        return isFinal;
    }

    @Override public boolean isOriginalFinal() {
        return false;
    }

    @Override public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    @Override public List<TopicSearch> getItems() {
        return new ArrayList<>();
    }
}
