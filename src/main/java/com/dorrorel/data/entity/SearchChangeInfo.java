/*
 * Carries an old word and its changed word from a search reply, and can travel in an Android
 * Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchChangeInfo implements Parcelable {
    @SerializedName("oldWord")
    private String oldWord;
    @SerializedName("changeWord")
    private String changeWord;

    public String getOldWord() {
        return oldWord;
    }

    public String getChangeWord() {
        return changeWord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes oldWord before changeWord. The Parcel constructor reads in that same order, and
     * swapping one side would swap the two strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oldWord);
        dest.writeString(this.changeWord);
    }

    public SearchChangeInfo() {
    }

    protected SearchChangeInfo(Parcel in) {
        this.oldWord = in.readString();
        this.changeWord = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, including the nested copy read by
     * SearchCommunityEntity.
     */
    public static final Parcelable.Creator<SearchChangeInfo> CREATOR = new Parcelable.Creator<SearchChangeInfo>() {
        @Override
        public SearchChangeInfo createFromParcel(Parcel source) {
            return new SearchChangeInfo(source);
        }

        @Override
        public SearchChangeInfo[] newArray(int size) {
            return new SearchChangeInfo[size];
        }
    };
}
