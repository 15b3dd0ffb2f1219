/*
 * Base class shared by image and video entries. It holds the path, an original path, an id, a size
 * and a camera flag, defines equality by path, and writes its four common fields to a Parcel.
 * Subclasses report their kind through getType and append their own fields after these, in the
 * same parcel order.
 */
package com.dorrorel.lib.media.data;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Media implements Parcelable {
    String path;
    String originalPath;
    String id;
    /**
     * Stored as a double; MediaImage passes a long that widens into it.
     */
    double size;
    boolean camera;

    public Media() {
    }

    /**
     * Only this constructor sets camera; it leaves path, id and size unset.
     */
    public Media(boolean camera) {
        this.camera = camera;
    }

    public Media(String path, String id, double size) {
        this.path = path;
        this.id = id;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public boolean isCamera() {
        return camera;
    }

    public abstract TYPE getType();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Media)) return false;

        Media media = (Media) o;

        // Equality compares the path alone, across subclasses too. A MediaImage and a MediaVideo
        // with the same path are equal, and two entries with null paths are equal whatever their
        // ids.
        return path != null ? path.equals(media.path) : media.path == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal objects share a hash; a null
        // path hashes to 0.
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor below must match this write order exactly; the
        // camera flag is not part of the parcel.
        dest.writeString(this.path);
        dest.writeString(this.originalPath);
        dest.writeString(this.id);
        dest.writeDouble(this.size);
    }

    protected Media(Parcel in) {
        this.path = in.readString();
        this.originalPath = in.readString();
        this.id = in.readString();
        this.size = in.readDouble();
    }

    @Override
    public String toString() {
        return "Media{" +
                "path='" + path + '\'' +
                ", originalPath='" + originalPath + '\'' +
                ", id='" + id + '\'' +
                ", size=" + size +
                ", camera=" + camera +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public enum TYPE {
        IMAGE,
        VIDEO
    }
}
