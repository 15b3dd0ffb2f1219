/*
 * Video entry in the media model, which adds a title, duration, date taken, MIME type, pixel size
 * and a thumbnail to the common fields. It inherits Parcelable from Media, writing the common
 * fields first and its own after, and the Parcel constructor reads them in the same order.
 * Instances come from the full constructor, the Builder or a Parcel. getType always reports VIDEO.
 */
package com.dorrorel.lib.media.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaVideo extends Media {
    String title;
    long duration;
    String dateTaken;
    String mimeType;
    int width;
    int height;
    /**
     * Set only through setThumbnail or a parcel; neither the full constructor nor the Builder
     * takes a thumbnail.
     */
    String thumbnail;

    public MediaVideo() {
    }

    public MediaVideo(boolean camera) {
        super(camera);
    }

    /**
     * The argument order follows the superclass, path then id, unlike MediaImage's constructor.
     */
    public MediaVideo(String path, String id, double size, String title, long duration, String dateTaken, String mimeType,
                      int width, int height) {
        super(path, id, size);
        this.title = title;
        this.duration = duration;
        this.dateTaken = dateTaken;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public void setDateTaken(final String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setMimeType(final String mimeType) {
        this.mimeType = mimeType;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public String getDateTaken() {
        return dateTaken;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public TYPE getType() {
        return TYPE.VIDEO;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public static and keep
     * the name CREATOR.
     */
    public static final Parcelable.Creator<MediaVideo> CREATOR = new Parcelable.Creator<MediaVideo>() {
        @Override
        public MediaVideo createFromParcel(Parcel source) {return new MediaVideo(source);}

        @Override
        public MediaVideo[] newArray(int size) {return new MediaVideo[size];}
    };

    @Override
    public int describeContents() {return 0;}

    /**
     * Writes seven fields after the superclass's four. A field added here must be read back at the
     * same position in the Parcel constructor, or every later field is read from the wrong offset.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeLong(this.duration);
        dest.writeString(this.dateTaken);
        dest.writeString(this.mimeType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.thumbnail);
    }

    protected MediaVideo(final Parcel in) {
        super(in);
        this.title = in.readString();
        this.duration = in.readLong();
        this.dateTaken = in.readString();
        this.mimeType = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.thumbnail = in.readString();
    }

    @Override
    public String toString() {
        return "MediaVideo{" +
                "title='" + title + '\'' +
                ", duration=" + duration +
                ", dateTaken='" + dateTaken + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", thumbnail='" + thumbnail + '\'' +
                ", path='" + path + '\'' +
                ", id='" + id + '\'' +
                ", size=" + size +
                ", camera=" + camera +
                '}';
    }

    /**
     * Mutable holder that mirrors the full constructor. Each build call creates a new MediaVideo,
     * with camera left false and thumbnail left null.
     */
    public static class Builder {
        String id;
        String path;
        double size;
        String title;
        long duration;
        String dateTaken;
        String mimeType;
        int width;
        int height;

        public void setId(final String id) {
            this.id = id;
        }

        public void setPath(final String path) {
            this.path = path;
        }

        /**
         * Both setSize overloads store into the double field. A long or int argument picks this
         * one, because long is the more specific widening, and a double argument picks the other.
         */
        public void setSize(final long size) {
            this.size = size;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public void setDuration(final long duration) {
            this.duration = duration;
        }

        public void setDateTaken(final String dateTaken) {
            this.dateTaken = dateTaken;
        }

        public void setMimeType(final String mimeType) {
            this.mimeType = mimeType;
        }

        public void setSize(double size) {
            this.size = size;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public MediaVideo build() {
            return new MediaVideo(path, id, size, title, duration, dateTaken, mimeType, width, height);
        }
    }
}
