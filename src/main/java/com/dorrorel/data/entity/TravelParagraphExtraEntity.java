/*
 * Pairs a tag title with an extension string. Instances come from the two-argument constructor,
 * from Gson using the tagTitle and tagExtend keys, or from a Parcel. Both fields are parcelled as
 * strings, title first, and read back in the same order, so a round trip restores them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TravelParagraphExtraEntity implements Parcelable {
    @SerializedName("tagTitle")
    private String tagTitle;
    @SerializedName("tagExtend")
    private String tagExtend;

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public String getTagExtend() {
        return tagExtend;
    }

    public void setTagExtend(String tagExtend) {
        this.tagExtend = tagExtend;
    }

    /**
     * The second argument goes into tagExtend. No null checks are made, so either field may hold
     * null. With no no-argument constructor, Gson creates instances without calling this
     * constructor.
     */
    public TravelParagraphExtraEntity(String tagTitle, String extend) {
        this.tagTitle = tagTitle;
        this.tagExtend = extend;
    }

    protected TravelParagraphExtraEntity(Parcel in) {
        tagTitle = in.readString();
        tagExtend = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagTitle);
        dest.writeString(tagExtend);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TravelParagraphExtraEntity> CREATOR = new Creator<TravelParagraphExtraEntity>() {
        @Override
        public TravelParagraphExtraEntity createFromParcel(Parcel in) {
            return new TravelParagraphExtraEntity(in);
        }

        @Override
        public TravelParagraphExtraEntity[] newArray(int size) {
            return new TravelParagraphExtraEntity[size];
        }
    };
}
