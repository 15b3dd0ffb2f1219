/*
 * Result of one image upload as decoded by Gson: an error code and message plus the URL of the
 * stored image. It is Parcelable so it can be handed between Android components.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SingleImageUploadResponse extends Entity implements Parcelable {

    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("imageUrl")
    private String imageUrl;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, int, string, and the Parcel constructor must read in exactly this
        // order. A Parcel stores values by position, so a mismatch shifts every later field.
        dest.writeString(this.errorMsg);
        dest.writeInt(this.errorCode);
        dest.writeString(this.imageUrl);
    }

    public SingleImageUploadResponse() {
    }

    protected SingleImageUploadResponse(Parcel in) {
        this.errorMsg = in.readString();
        this.errorCode = in.readInt();
        this.imageUrl = in.readString();
    }

    /**
     * Required by the Parcelable contract: the framework finds it by this exact name and calls the
     * protected constructor.
     */
    public static final Creator<SingleImageUploadResponse> CREATOR = new Creator<SingleImageUploadResponse>() {
        @Override
        public SingleImageUploadResponse createFromParcel(Parcel source) {
            return new SingleImageUploadResponse(source);
        }

        @Override
        public SingleImageUploadResponse[] newArray(int size) {
            return new SingleImageUploadResponse[size];
        }
    };
}
