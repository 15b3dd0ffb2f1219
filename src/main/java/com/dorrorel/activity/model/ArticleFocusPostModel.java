/*
 * Focus item for a forum post, adding a page number and link to the shared focus fields. Parceling
 * appends pageNumber then link after the parent's fields, and the Parcel constructor reads them
 * back in that order after super(in).
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;
/**
 * Focus item built by ArticleFocusModelDeserializer for type POST.
 */
public class ArticleFocusPostModel extends ArticleFocusModel {
    /**
     * Rebuilds the post subclass, so parcels written by it keep their pageNumber and link.
     */
    public static final Parcelable.Creator<ArticleFocusPostModel> CREATOR = new Parcelable.Creator<ArticleFocusPostModel>() {
        @Override
        public ArticleFocusPostModel createFromParcel(Parcel source) {
            return new ArticleFocusPostModel(source);
        }

        @Override
        public ArticleFocusPostModel[] newArray(int size) {
            return new ArticleFocusPostModel[size];
        }
    };
    private int pageNumber;
    private String link;

    public ArticleFocusPostModel() {
        super();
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
        dest.writeInt(this.pageNumber);
        dest.writeString(this.link);
    }

    protected ArticleFocusPostModel(Parcel in) {
        super(in);
        // Order matches writeToParcel, the int before the string; swapping them would misread
        // both.
        this.pageNumber = in.readInt();
        this.link = in.readString();
    }
}
