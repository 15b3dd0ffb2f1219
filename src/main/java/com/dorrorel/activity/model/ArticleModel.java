/*
 * Holds one article list row with its type, id, promotion flag, ad index, category, links, image
 * and title, and carries it through a Parcel. As a DuplicateInterface it reports its id and type
 * and answers ignore() with the promotion flag. writeToParcel puts the statistics fields of
 * AdsStatisticGsonModel first and then its own eight fields. The protected Parcel constructor
 * reads the same sequence, and subclasses such as ArticlePostModel append theirs after calling
 * super.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.activity.utils.data.DuplicateInterface;

/**
 * One row of the article list, built by ArticlesModel.ArticleModelDeserializer. Its type (see
 * ArticlesModel.Type) chooses the subclass and the row layout; a plain ArticleModel carries only
 * the shared fields.
 */
public class ArticleModel extends AdsStatisticGsonModel implements DuplicateInterface {

    /**
     * Reads a plain ArticleModel; a parcel from a subclass needs that subclass's CREATOR to pick
     * up its extra fields.
     */
    public static final Parcelable.Creator<ArticleModel> CREATOR = new Parcelable.Creator<ArticleModel>() {
        @Override
        public ArticleModel createFromParcel(Parcel source) {
            return new ArticleModel(source);
        }

        @Override
        public ArticleModel[] newArray(int size) {
            return new ArticleModel[size];
        }
    };

    private int type;
    private int id;
    /**
     * A promoted (spread) row. Promoted rows are kept even when a later page repeats them.
     */
    private boolean popularize;
    private int adIndex;
    private String category;
    private String webLink;
    private String imageUrl;
    private String title;

    public ArticleModel() {
        super();
    }

    /**
     * Boxed from the int field, so never null; 0 when no id was ever set.
     */
    @Override
    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns popularize unchanged: true for a promoted row, false otherwise, including rows never
     * marked.
     */
    @Override
    public boolean ignore() {
        return popularize;
    }

    public boolean isPopularize() {
        return popularize;
    }

    public void setPopularize(boolean popularize) {
        this.popularize = popularize;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The statistics fields first, then these in the order ArticleModel(Parcel) reads them.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.popularize ? (byte) 1 : (byte) 0);
        dest.writeInt(this.adIndex);
        dest.writeString(this.category);
        dest.writeString(this.webLink);
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
    }

    /**
     * Must read the same fields in the same order writeToParcel writes them; one step out of place
     * shifts every later value.
     */
    protected ArticleModel(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.id = in.readInt();
        this.popularize = in.readByte() != 0;
        this.adIndex = in.readInt();
        this.category = in.readString();
        this.webLink = in.readString();
        this.imageUrl = in.readString();
        this.title = in.readString();
    }
}
