/*
 * Holds one image entry (a numeric type, a title and an image URL) that Gson fills from the JSON
 * keys "type", "title" and "imgUrl" and that can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the three fields in one fixed order,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelImgListResp implements Parcelable {

    /**
     * The JSON key "type" lands in imgType, which getType and setType expose.
     */
    @SerializedName("type")
    public int imgType;
    @SerializedName("title")
    public String title;
    @SerializedName("imgUrl")
    public String imgUrl;
    public ModelImgListResp() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return imgType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int imgType) {
        this.imgType = imgType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int, title, URL order must match the reads in the Parcel constructor; reordering one
        // side alone misreads every field.
        dest.writeInt(this.imgType);
        dest.writeString(this.title);
        dest.writeString(this.imgUrl);
    }

    public ModelImgListResp(Parcel in) {
        this.imgType = in.readInt();
        this.title = in.readString();
        this.imgUrl = in.readString();
    }

    /**
     * Android reads this static CREATOR to unparcel; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<ModelImgListResp> CREATOR = new Creator<ModelImgListResp>() {
        @Override
        public ModelImgListResp createFromParcel(Parcel source) {
            return new ModelImgListResp(source);
        }

        @Override
        public ModelImgListResp[] newArray(int size) {
            return new ModelImgListResp[size];
        }
    };
}
