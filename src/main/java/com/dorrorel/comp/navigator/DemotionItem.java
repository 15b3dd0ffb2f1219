/*
 * One entry of a degradation list: a type, a toast text, a jump type and a URL, filled by Gson
 * from JSON fields of the same names and carried between components as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.dorrorel.comp.navigator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DemotionItem implements Parcelable {

    @SerializedName("type")
    private int    type;

    @SerializedName("toast")
    private String toast;

    @SerializedName("jumpType")
    private int    jumpType;

    @SerializedName("url")
    private String url;

    public DemotionItem() {
    }

    /**
     * Reads type, toast, jumpType, url in exactly the order writeToParcel writes them; any
     * mismatch shifts every later read onto the wrong field.
     */
    protected DemotionItem(Parcel in) {
        type = in.readInt();
        toast = in.readString();
        jumpType = in.readInt();
        url = in.readString();
    }

    public static final Creator<DemotionItem> CREATOR = new Creator<DemotionItem>() {
        @Override
        public DemotionItem createFromParcel(Parcel in) {
            return new DemotionItem(in);
        }

        @Override
        public DemotionItem[] newArray(int size) {
            return new DemotionItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(toast);
        dest.writeInt(jumpType);
        dest.writeString(url);
    }

    public int getType() {
        return type;
    }

    public String getToast() {
        return toast;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * toast has no setter, so it comes only from JSON or a Parcel.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
