/*
 * One opinion entry parsed from JSON, with a title, an image, an issue type, support and
 * opposition figures kept as text, and an id read from the key xid. It takes part in duplicate
 * removal through the Rdh methods and can be parcelled.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class Attitude implements Parcelable, RemoveDuplicateHelper {
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("issue")
    private int issue;//意见类型
    @SerializedName("positiveSide")
    private String positiveSide;//支持人数，K表示
    @SerializedName("negativeSide")
    private String negativeSide;//反对人数
    @SerializedName("xid")
    private long id;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getIssue() {
        return issue;
    }

    public String getPositiveSide() {
        return positiveSide;
    }

    public String getNegativeSide() {
        return negativeSide;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean isRdh() {
        return true;
    }

    @Override
    public Object getRdhId() {
        return id;
    }

    @Override
    public Object getRdhType() {
        return 0;
    }

    /**
     * The two count strings are the only fields that can change after parsing; they stay strings,
     * for example a value written with K.
     */
    public void setPositiveSide(String positiveSide) {
        this.positiveSide = positiveSide;
    }

    public void setNegativeSide(String negativeSide) {
        this.negativeSide = negativeSide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeInt(this.issue);
        dest.writeString(this.positiveSide);
        dest.writeString(this.negativeSide);
        dest.writeLong(this.id);
    }

    public Attitude() {
    }

    protected Attitude(Parcel in) {
        this.title = in.readString();
        this.image = in.readString();
        this.issue = in.readInt();
        this.positiveSide = in.readString();
        this.negativeSide = in.readString();
        this.id = in.readLong();
    }

    public static final Parcelable.Creator<Attitude> CREATOR = new Parcelable.Creator<Attitude>() {
        @Override
        public Attitude createFromParcel(Parcel source) {
            return new Attitude(source);
        }

        @Override
        public Attitude[] newArray(int size) {
            return new Attitude[size];
        }
    };
}
