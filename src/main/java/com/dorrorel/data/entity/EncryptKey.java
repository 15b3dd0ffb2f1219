/*
 * Extends Response with one string that comes from the "aesKey" JSON key and is returned by
 * getEncryptKey. It is written to a parcel after the parent's fields.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EncryptKey extends Response{
    @SerializedName("aesKey")
    private String aesKey;


    public String getEncryptKey() {
        return aesKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first because the constructor below calls super(in) before it reads
        // aesKey, so both sides find the string at the same position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.aesKey);
    }

    protected EncryptKey(Parcel in) {
        super(in);
        this.aesKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EncryptKey> CREATOR = new Parcelable.Creator<EncryptKey>() {
        @Override
        public EncryptKey createFromParcel(Parcel source) {
            return new EncryptKey(source);
        }

        @Override
        public EncryptKey[] newArray(int size) {
            return new EncryptKey[size];
        }
    };
}
