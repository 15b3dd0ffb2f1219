/*
 * Holds a Gson-mapped spread entry: a show flag stored as an int, an image URL and a callback URL,
 * with setters for filling it by hand. It can pass between Android components as a Parcelable, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SpreadInfoModel extends BaseGsonModel implements Parcelable {
    @SerializedName("isShowSpread")
    private int isShowSpread;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("callBackUrl")
    private String callBackUrl;

    public SpreadInfoModel() {
    }

    public int getIsShowSpread() {
        return isShowSpread;
    }

    public void setIsShowSpread(int isShowSpread) {
        this.isShowSpread = isShowSpread;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an int and then two strings; the Parcel constructor reads them back in this exact
        // order, so a new field must be added at the same spot in both places.
        dest.writeInt(this.isShowSpread);
        dest.writeString(this.imageUrl);
        dest.writeString(this.callBackUrl);
    }

    protected SpreadInfoModel(Parcel in) {
        this.isShowSpread = in.readInt();
        this.imageUrl = in.readString();
        this.callBackUrl = in.readString();
    }

    /**
     * Factory the platform calls to rebuild single instances and arrays of this model from a
     * Parcel.
     */
    public static final Creator<SpreadInfoModel> CREATOR = new Creator<SpreadInfoModel>() {
        @Override
        public SpreadInfoModel createFromParcel(Parcel source) {
            return new SpreadInfoModel(source);
        }

        @Override
        public SpreadInfoModel[] newArray(int size) {
            return new SpreadInfoModel[size];
        }
    };
}
