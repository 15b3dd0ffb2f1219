/*
 * Wraps the list of paragraph tags read from the tagList key. It parcels that list as one typed
 * list, which the receiving side rebuilds through TravelParagraphExtraEntity.CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TravelParagraphResp implements Parcelable {
    @SerializedName("tagList")
    private List<TravelParagraphExtraEntity> tagList;

    public List<TravelParagraphExtraEntity> getTagList() {
        return tagList;
    }

    public void setTagList(List<TravelParagraphExtraEntity> tagList) {
        this.tagList = tagList;
    }

    /**
     * The only constructor takes a Parcel, so Gson builds instances without running it. A tagList
     * written as null comes back as null.
     */
    protected TravelParagraphResp(Parcel in) {
        tagList = in.createTypedArrayList(TravelParagraphExtraEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(tagList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TravelParagraphResp> CREATOR = new Creator<TravelParagraphResp>() {
        @Override
        public TravelParagraphResp createFromParcel(Parcel in) {
            return new TravelParagraphResp(in);
        }

        @Override
        public TravelParagraphResp[] newArray(int size) {
            return new TravelParagraphResp[size];
        }
    };
}
