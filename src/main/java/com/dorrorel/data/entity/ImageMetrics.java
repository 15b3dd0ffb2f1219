/*
 * Holds a width and height and carries them between Android components as a Parcel. CREATOR
 * rebuilds an instance through the Parcel constructor, which reads the two ints back in the order
 * writeToParcel writes them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageMetrics implements Parcelable {

    public static final Creator<ImageMetrics> CREATOR = new Creator<ImageMetrics>() {
        @Override
        public ImageMetrics createFromParcel(Parcel in) {
            return new ImageMetrics(in);
        }

        @Override
        public ImageMetrics[] newArray(int size) {
            return new ImageMetrics[size];
        }
    };
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, width first and then height; swapping
        // one side would transpose the dimensions on the receiving end.
        dest.writeInt(width);
        dest.writeInt(height);
    }


    public ImageMetrics(Parcel in) {
        width = in.readInt();
        height = in.readInt();
    }

    public ImageMetrics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Leaves width and height at their default 0 until the setters are called.
     */
    public ImageMetrics() {
    }
}
