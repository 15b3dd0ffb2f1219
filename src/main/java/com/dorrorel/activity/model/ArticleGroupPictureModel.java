package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;
/**
 * List item built by ArticleModelDeserializer for type GROUP_PICTURES: a picture set shown by its first images and its count.
 */
public class ArticleGroupPictureModel extends ArticleModel {
    public static final Parcelable.Creator<ArticleGroupPictureModel> CREATOR = new Parcelable.Creator<ArticleGroupPictureModel>() {
        @Override
        public ArticleGroupPictureModel createFromParcel(Parcel source) {
            return new ArticleGroupPictureModel(source);
        }

        @Override
        public ArticleGroupPictureModel[] newArray(int size) {
            return new ArticleGroupPictureModel[size];
        }
    };
    private int imageCount;
    private String[] images;

    public ArticleGroupPictureModel() {
        super();
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields first, in the order the Parcel constructor reads them back.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.imageCount);
        dest.writeStringArray(this.images);
    }

    protected ArticleGroupPictureModel(Parcel in) {
        super(in);
        this.imageCount = in.readInt();
        this.images = in.createStringArray();
    }
}
