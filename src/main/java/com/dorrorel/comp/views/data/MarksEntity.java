/*
 * Holds a marks result that Gson parses from JSON and that Android components pass around as a
 * Parcelable. The parent Response's parcel data is written first. The marks array, the two int
 * totals and the moderator flag follow it. The Parcel constructor reads them back in exactly that
 * order, so writeToParcel and that constructor must change together.
 */
package com.dorrorel.comp.views.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Response;

public class MarksEntity extends Response {

    @SerializedName("rateList")
    private int[] marks;

    @SerializedName("moderatorRice")
    private int moderatorMarks;

    @SerializedName("personerRice")
    private int personalMarks;

    /**
     * Unlike the other fields it has no SerializedName key and is set through setModeartor. It
     * still travels in the parcel as one byte.
     */
    private boolean isModeartor;

    public int[] getMarks() {
        return marks;
    }

    public int getModeratorMarks() {
        return moderatorMarks;
    }

    public int getPersonalMarks() {
        return personalMarks;
    }

    public void setModeartor(boolean moderator) {
        isModeartor = moderator;
    }

    public boolean isModeartor() {
        return isModeartor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeIntArray(this.marks);
        dest.writeInt(this.moderatorMarks);
        dest.writeInt(this.personalMarks);
        // The boolean is stored as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isModeartor ? (byte) 1 : (byte) 0);
    }

    public MarksEntity() {
    }

    protected MarksEntity(Parcel in) {
        super(in);
        // createIntArray returns null for an array that was written as null, so a missing marks
        // list survives the round trip as null.
        this.marks = in.createIntArray();
        this.moderatorMarks = in.readInt();
        this.personalMarks = in.readInt();
        this.isModeartor = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MarksEntity> CREATOR = new Parcelable.Creator<MarksEntity>() {
        @Override
        public MarksEntity createFromParcel(Parcel source) {
            return new MarksEntity(source);
        }

        @Override
        public MarksEntity[] newArray(int size) {
            return new MarksEntity[size];
        }
    };
}
