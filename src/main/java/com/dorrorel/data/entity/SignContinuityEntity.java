/*
 * Gson model for one step in a consecutive sign-in reward list: reward amount, title, day number,
 * a receive-state code and a type code. receiveState is the only field with a setter, so it is the
 * one value callers change after parsing. The Parcel constructor reads reward, title, day,
 * receiveState and type in the order that writeToParcel writes them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignContinuityEntity implements Parcelable {

    @SerializedName("reward")
    private int reward;
    @SerializedName("title")
    private String title;

    @SerializedName("day")
    private int day;
    /**
     * The JSON key "state" is stored here as receiveState; the int code is kept raw and has no
     * boolean helper.
     */
    @SerializedName("state")
    private int receiveState;
    @SerializedName("type")
    private int type;

    public int getReward() {
        return reward;
    }

    public String getTitle() {
        return title;
    }

    public int getDay() {
        return day;
    }

    public int getReceiveState() {
        return receiveState;
    }

    /**
     * Changes only the local copy; the new value is carried in any later parcel, because
     * writeToParcel writes the current field.
     */
    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }


    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.reward);
        dest.writeString(this.title);
        dest.writeInt(this.day);
        dest.writeInt(this.receiveState);
        dest.writeInt(this.type);
    }

    public SignContinuityEntity() {
    }

    /**
     * Reads an int, a string and then three ints; swapping day and receiveState would cause no
     * error, but it would silently swap their values.
     */
    protected SignContinuityEntity(Parcel in) {
        this.reward = in.readInt();
        this.title = in.readString();
        this.day = in.readInt();
        this.receiveState = in.readInt();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<SignContinuityEntity> CREATOR = new Parcelable.Creator<SignContinuityEntity>() {
        @Override
        public SignContinuityEntity createFromParcel(Parcel source) {
            return new SignContinuityEntity(source);
        }

        @Override
        public SignContinuityEntity[] newArray(int size) {
            return new SignContinuityEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
