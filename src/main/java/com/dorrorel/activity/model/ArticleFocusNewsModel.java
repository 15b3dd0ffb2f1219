/*
 * Focus item for a news article, adding publish time, page number and link to the shared focus
 * fields. Parceling lets ArticleFocusModel write or read its fields first, then appends
 * publicTime, pageNumber and link. The writer and the Parcel constructor must keep these three in
 * one order.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;
/**
 * Focus item built by ArticleFocusModelDeserializer for type NEWS. Its publicTime stays the string the server sends.
 */
public class ArticleFocusNewsModel extends ArticleFocusModel {
    /**
     * Used when the parcel was written by an ArticleFocusNewsModel; it calls the subclass
     * constructor, which reads the parent fields before the three extra ones.
     */
    public static final Parcelable.Creator<ArticleFocusNewsModel> CREATOR = new Parcelable.Creator<ArticleFocusNewsModel>() {
        @Override
        public ArticleFocusNewsModel createFromParcel(Parcel source) {
            return new ArticleFocusNewsModel(source);
        }

        @Override
        public ArticleFocusNewsModel[] newArray(int size) {
            return new ArticleFocusNewsModel[size];
        }
    };
    private String publicTime;
    private int pageNumber;
    private String link;

    public ArticleFocusNewsModel() {
        super();
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields first, in the order the Parcel constructor reads them back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.publicTime);
        dest.writeInt(this.pageNumber);
        dest.writeString(this.link);
    }

    protected ArticleFocusNewsModel(Parcel in) {
        super(in);
        // Read only after super(in) has consumed every parent field.
        this.publicTime = in.readString();
        this.pageNumber = in.readInt();
        this.link = in.readString();
    }
}
