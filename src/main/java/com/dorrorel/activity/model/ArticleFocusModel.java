/*
 * Holds one focus image of the article list and moves it between components as a Parcelable. The
 * statistics fields of AdsStatisticGsonModel go into the parcel first, then type, id, title,
 * webLink and imageUrl. The protected Parcel constructor reads them back in that same order.
 * Subclasses call super on both sides and append their own fields after these.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One focus image above the article list, built by ArticlesModel.ArticleFocusModelDeserializer.
 * Its type (see ArticlesModel.Type) chooses the subclass; a plain ArticleFocusModel carries only
 * the shared fields.
 */
public class ArticleFocusModel extends AdsStatisticGsonModel implements Parcelable {

    /**
     * Rebuilds a plain ArticleFocusModel; each subclass declares its own CREATOR so that its extra
     * fields are read too.
     */
    public static final Parcelable.Creator<ArticleFocusModel> CREATOR = new Parcelable.Creator<ArticleFocusModel>() {
        @Override
        public ArticleFocusModel createFromParcel(Parcel source) {
            return new ArticleFocusModel(source);
        }

        @Override
        public ArticleFocusModel[] newArray(int size) {
            return new ArticleFocusModel[size];
        }
    };

    private int type;
    private int id;
    private String title;
    private String webLink;
    private String imageUrl;

    public ArticleFocusModel() {
        super();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Boxes the int field, so it never returns null; an id never set reads as 0.
     */
    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The statistics fields first, then these in the order ArticleFocusModel(Parcel) reads them.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.webLink);
        dest.writeString(this.imageUrl);
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order; a mismatch shifts every later
     * field.
     */
    protected ArticleFocusModel(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.id = in.readInt();
        this.title = in.readString();
        this.webLink = in.readString();
        this.imageUrl = in.readString();
    }
}
