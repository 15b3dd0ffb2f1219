/*
 * Adds an image URL and an ImageMetrics object to the response; both can be set and both are
 * carried through a Parcel after the Response fields. writeToParcel calls the superclass first,
 * and the Parcel constructor calls super(in) first. The base state is therefore consumed before
 * imageUrl and metrics, so both sides must keep this order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageResponse extends Response {

    @SerializedName("imageUrl")
    private String imageUrl;
    private ImageMetrics metrics;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ImageMetrics getMetrics() {
        return metrics;
    }

    public void setMetrics(ImageMetrics metrics) {
        this.metrics = metrics;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.imageUrl);
        // writeParcelable records the object's class name with its data, and a null metrics
        // round-trips as null.
        dest.writeParcelable(this.metrics, flags);
    }

    public ImageResponse() {
    }

    protected ImageResponse(Parcel in) {
        super(in);
        this.imageUrl = in.readString();
        // Passing ImageMetrics' class loader lets readParcelable find the class when it rebuilds
        // the object.
        this.metrics = in.readParcelable(ImageMetrics.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ImageResponse> CREATOR
            = new Parcelable.Creator<ImageResponse>() {
        @Override
        public ImageResponse createFromParcel(Parcel source) {
            return new ImageResponse(source);
        }

        @Override
        public ImageResponse[] newArray(int size) {
            return new ImageResponse[size];
        }
    };

    /**
     * Lists only imageUrl and metrics; the Response fields are not shown.
     */
    @Override
    public String toString() {
        return "ImageResponse{" +
                "imageUrl='" + imageUrl + '\'' +
                ", metrics=" + metrics +
                '}';
    }
}
