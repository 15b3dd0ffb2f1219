/*
 * Holds one per-user push setting as three ints that Gson parses from uid, type and status. The
 * values are copied through a Parcel in that same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushMsgSetting implements Parcelable {


    @SerializedName("uid")
    int uid;

    @SerializedName("type")
    int type;

    @SerializedName("status")
    int status;

    /**
     * Reads uid, type and status in the same order writeToParcel writes them. All three are ints,
     * so reordering either side would swap values silently instead of failing.
     */
    protected PushMsgSetting(Parcel in) {
        uid = in.readInt();
        type = in.readInt();
        status = in.readInt();
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeInt(type);
        dest.writeInt(status);
    }

    public static final Creator<PushMsgSetting> CREATOR = new Creator<PushMsgSetting>() {
        @Override
        public PushMsgSetting createFromParcel(Parcel in) {
            return new PushMsgSetting(in);
        }

        @Override
        public PushMsgSetting[] newArray(int size) {
            return new PushMsgSetting[size];
        }
    };
}
