/*
 * Image entry in the media model, which adds a thumbnail, pixel size, an image format and a MIME
 * type to the common fields. An instance can be made through a Builder or rebuilt from a Parcel.
 * Parceling writes the common fields through Media first and then this class's fields, and the
 * Parcel constructor reads them back in that same order. getType always reports IMAGE.
 */
package com.dorrorel.lib.media.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaImage extends Media implements Parcelable {
    String thumbnail;
    int width;
    int height;
    IMAGE_TYPE imageType;
    String mimeType;

    public MediaImage() {
    }

    public MediaImage(boolean camera) {
        super(camera);
    }

    /**
     * The arguments run id, thumbnail, path, while the superclass takes path, id; camera stays
     * false.
     */
    public MediaImage(String id, String thumbnail, String path, long size, int width, int height, IMAGE_TYPE imageType, String mimeType) {
        super(path, id, size);
        this.thumbnail = thumbnail;
        this.width = width;
        this.height = height;
        this.imageType = imageType;
        this.mimeType = mimeType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public IMAGE_TYPE getImageType() {
        return imageType;
    }

    public void setImageType(IMAGE_TYPE imageType) {
        this.imageType = imageType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public TYPE getType() {
        return TYPE.IMAGE;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor. Android looks this field up by
     * name, so it must stay public static and keep the name CREATOR.
     */
    public static final Parcelable.Creator<MediaImage> CREATOR = new Parcelable.Creator<MediaImage>() {
        @Override
        public MediaImage createFromParcel(Parcel source) {
            return new MediaImage(source);
        }

        @Override
        public MediaImage[] newArray(int size) {
            return new MediaImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // A null format is written as -1 and any other as its ordinal, so GIF is written as 2.
        // Reordering the IMAGE_TYPE constants would change what written ordinals mean when they
        // are read back.
        dest.writeInt(this.imageType == null ? -1 : this.imageType.ordinal());
        dest.writeString(this.mimeType);
    }

    protected MediaImage(Parcel in) {
        super(in);
        this.thumbnail = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        int tmpImageType = in.readInt();
        // Reverses the -1 encoding; an ordinal outside the enum would throw
        // ArrayIndexOutOfBoundsException.
        this.imageType = tmpImageType == -1 ? null : IMAGE_TYPE.values()[tmpImageType];
        this.mimeType = in.readString();
    }

    @Override
    public String toString() {
        return "MediaImage{" +
                "thumbnail='" + thumbnail + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", imageType=" + imageType +
                ", mimeType='" + mimeType + '\'' +
                ", path='" + path + '\'' +
                ", id='" + id + '\'' +
                ", size=" + size +
                ", camera=" + camera +
                '}';
    }

    public enum IMAGE_TYPE {
        PNG, JPG, GIF
    }

    /**
     * Mutable holder whose setters return nothing, so they cannot be chained. Each build call
     * makes a new MediaImage from the current values, and unset fields stay null or zero.
     */
    public static class Builder {
        String id;
        String thumbnail;
        String path;
        long size;
        int width;
        int height;
        IMAGE_TYPE imageType;
        String mimeType;

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImageType(IMAGE_TYPE imageType) {
            this.imageType = imageType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public MediaImage build() {
            return new MediaImage(id, thumbnail, path, size, width, height, imageType, mimeType);
        }
    }
}
