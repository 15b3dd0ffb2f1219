/*
 * Holds one image of a note, its caption text, an optional thumbnail and a pid read from JSON, on
 * top of the image URL kept by ImageEntity. Instances can cross an Android Parcel: writeToParcel
 * and the Parcel constructor move the same four values in the same order, and CREATOR rebuilds
 * them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NoteImageEntity extends ImageEntity implements Parcelable {

    @SerializedName("pid")
    private long pid;
    @SerializedName("notes")
    private String notes;
    @SerializedName("thumbnail")
    private String thumbnail;

    public NoteImageEntity(String imageUrl, String notes) {
        super(imageUrl);
        this.notes = notes;
    }

    /**
     * Unlike the two-argument constructor, this one also sets the thumbnail; pid stays 0 in both
     * until Gson or a parcel fills it.
     */
    public NoteImageEntity(String imageBigUrl, String notes, String imageSmallUrl) {
        super(imageBigUrl);
        this.notes = notes;
        this.thumbnail = imageSmallUrl;
    }

    public long getPid() {
        return pid;
    }

    public String getNotes() {
        return notes;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Equality needs a NoteImageEntity, a true super.equals and equal notes (two nulls count as
     * equal); pid and thumbnail play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NoteImageEntity)) return false;
        if (!super.equals(o)) return false;

        NoteImageEntity entity = (NoteImageEntity) o;

        return notes != null ? notes.equals(entity.notes) : entity.notes == null;
    }

    @Override
    public int hashCode() {
        // Folds in the same fields equals uses, so equal objects hash alike; with null notes the
        // result is just 31 times the parent hash.
        int result = super.hashCode();
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.notes);
        dest.writeLong(this.pid);
        dest.writeString(this.thumbnail);
    }

    protected NoteImageEntity(Parcel in) {
        this.imageUrl = in.readString();
        this.notes = in.readString();
        this.pid = in.readLong();
        this.thumbnail = in.readString();
    }

    public static final Parcelable.Creator<NoteImageEntity> CREATOR = new Parcelable.Creator<NoteImageEntity>() {
        @Override
        public NoteImageEntity createFromParcel(Parcel source) {
            return new NoteImageEntity(source);
        }

        @Override
        public NoteImageEntity[] newArray(int size) {
            return new NoteImageEntity[size];
        }
    };
}
