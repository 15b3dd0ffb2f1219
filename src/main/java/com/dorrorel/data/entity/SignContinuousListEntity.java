/*
 * Holds a monthly sign-in streak payload decoded from JSON by Gson and lets it travel between
 * Android components as a Parcelable. Gson fills the fields through their serialized names.
 * writeToParcel and the Parcel constructor copy the same seven values in one fixed order, and
 * CREATOR connects that constructor to the framework.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignContinuousListEntity extends Entity implements Parcelable {

    @SerializedName("continuity")
    private List<SignContinuityEntity> continuity;
    @SerializedName("maxDay")
    private int maxDay;
    @SerializedName("credits")
    private int credits;
    @SerializedName("serverTime")
    private int serverTime;
    @SerializedName("year")
    private int year;
    @SerializedName("month")
    private int month;
    @SerializedName("describe")
    private String describe;

    public List<SignContinuityEntity> getContinuity() {
        return continuity;
    }

    public int getMaxDay() {
        return maxDay;
    }

    public int getCredits() {
        return credits;
    }

    public int getServerTime() {
        return serverTime;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public String getDescribe() {
        return describe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first, and the Parcel constructor reads it first. Each write must keep its
        // place because Parcel values carry no names, so a swapped pair of ints would decode
        // silently into the wrong fields.
        dest.writeTypedList(this.continuity);
        dest.writeInt(this.maxDay);
        dest.writeInt(this.credits);
        dest.writeInt(this.serverTime);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeString(this.describe);
    }

    public SignContinuousListEntity() {
    }

    protected SignContinuousListEntity(Parcel in) {
        // A list written as null comes back as null, and its elements are rebuilt through
        // SignContinuityEntity.CREATOR.
        this.continuity = in.createTypedArrayList(SignContinuityEntity.CREATOR);
        this.maxDay = in.readInt();
        this.credits = in.readInt();
        this.serverTime = in.readInt();
        this.year = in.readInt();
        this.month = in.readInt();
        this.describe = in.readString();
    }

    public static final Creator<SignContinuousListEntity> CREATOR = new Creator<SignContinuousListEntity>() {
        @Override
        public SignContinuousListEntity createFromParcel(Parcel source) {
            return new SignContinuousListEntity(source);
        }

        @Override
        public SignContinuousListEntity[] newArray(int size) {
            return new SignContinuousListEntity[size];
        }
    };
}
