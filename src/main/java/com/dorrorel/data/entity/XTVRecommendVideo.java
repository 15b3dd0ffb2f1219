/*
 * Adds Parcelable creation to XbbRecommendVideo and reports the inherited id as the
 * duplicate-check key. Parceling is passed entirely to the superclass, so writing and reading stay
 * in step as long as the superclass's pair does.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class XTVRecommendVideo extends XbbRecommendVideo implements Parcelable{
    public XTVRecommendVideo() {
    }

    /**
     * Returns the inherited id field, boxed as an Object, for duplicate matching.
     */
    @Override
    public Object getRdhId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected XTVRecommendVideo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<XTVRecommendVideo> CREATOR = new Parcelable.Creator<XTVRecommendVideo>() {
        @Override
        public XTVRecommendVideo createFromParcel(Parcel source) {
            return new XTVRecommendVideo(source);
        }

        @Override
        public XTVRecommendVideo[] newArray(int size) {
            return new XTVRecommendVideo[size];
        }
    };
}
