/*
 * Holds a list of focus image entries mapped from JSON by field annotations and passes that list
 * between components as a Parcelable. The outer class maps the focusImgs key to a list of
 * FocusImageModel items and parcels only that list, as a typed list. Each FocusImageModel carries
 * a type code, id, links, page number, image URL, title, statistics URL and publish time from
 * JSON, plus a position field. Both classes write and read their parcel fields in a fixed order
 * that must match on both sides.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class FocusImageSetModel extends BaseModel<FocusImageSetModel> implements Parcelable {


    @SerializedName("focusImgs")
    private ArrayList<FocusImageModel> focusImageModels;

    public ArrayList<FocusImageModel> getFocusImages() {
        return focusImageModels;
    }

     public static class FocusImageModel extends BaseModel<FocusImageModel> implements Parcelable {
        @SerializedName("type")
        private int type;
        @SerializedName("id")
        private int id;
        @SerializedName("newsLink")
        private String newsLink;
        @SerializedName("pageNum")
        private int pageNum;
        @SerializedName("imgURL")
        private String imageUrl;
        @SerializedName("title")
        private String title;
        @SerializedName("webLink")
        private String webLink;
        @SerializedName("statisticsUrl")
        private String statisticsUrl;
        @SerializedName("pubTime")
        private String pubTime;

        /**
         * Has no SerializedName key; it is set through setPosition and still travels through
         * parcels.
         */
        private int position;

        // Focus image types
        public static final int NEWS = 1;

        public static final int IMAGES = 2;

        public static final int POST = 3;

        public static final int SUBJECT = 4;

        /**
         * Source-retained marker for type ints meant to hold one of the codes 1 to 4 above; with
         * no members or meta-annotations it performs no check of its own.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {

        }

        @Type
        public int getType() {
            return type;
        }

        public void setType(@Type int type) {
            this.type = type;
        }

        /**
         * Widens the stored int to long, while the setter still takes an int.
         */
        public long getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNewsLink() {
            return newsLink;
        }

        public int getPageNum() {
            return pageNum;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imgUrl) {
            this.imageUrl = imgUrl;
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

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getStatisticsUrl() {
            return statisticsUrl;
        }

        public String getPubTime() {
            return pubTime;
        }

        public static final Creator<FocusImageModel> CREATOR = new Creator<FocusImageModel>() {
            @Override
            public FocusImageModel createFromParcel(Parcel source) {
                return new FocusImageModel(source);
            }

            @Override
            public FocusImageModel[] newArray(int size) {
                return new FocusImageModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This is the wire order: type, id, newsLink, pageNum, imageUrl, title, webLink, position,
         * statisticsUrl, pubTime. The Parcel constructor reads the same sequence, so any new field
         * must go into the same slot in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeInt(this.id);
            dest.writeString(this.newsLink);
            dest.writeInt(this.pageNum);
            dest.writeString(this.imageUrl);
            dest.writeString(this.title);
            dest.writeString(this.webLink);
            dest.writeInt(this.position);
            dest.writeString(this.statisticsUrl);
            dest.writeString(this.pubTime);
        }

        public FocusImageModel() {
        }

        protected FocusImageModel(Parcel in) {
            this.type = in.readInt();
            this.id = in.readInt();
            this.newsLink = in.readString();
            this.pageNum = in.readInt();
            this.imageUrl = in.readString();
            this.title = in.readString();
            this.webLink = in.readString();
            this.position = in.readInt();
            this.statisticsUrl = in.readString();
            this.pubTime = in.readString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the list is parceled; a null list is written as null and createTypedArrayList reads
        // it back as null.
        dest.writeTypedList(this.focusImageModels);
    }

    public FocusImageSetModel() {
    }

    protected FocusImageSetModel(Parcel in) {
        this.focusImageModels = in.createTypedArrayList(FocusImageModel.CREATOR);
    }

    public static final Parcelable.Creator<FocusImageSetModel> CREATOR = new Parcelable.Creator<FocusImageSetModel>() {
        @Override
        public FocusImageSetModel createFromParcel(Parcel source) {
            return new FocusImageSetModel(source);
        }

        @Override
        public FocusImageSetModel[] newArray(int size) {
            return new FocusImageSetModel[size];
        }
    };
}
