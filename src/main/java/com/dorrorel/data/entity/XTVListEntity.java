/*
 * Holds one page of a video list read from JSON through Gson's @SerializedName mapping, together
 * with the page's name, description and image. Its video list is exposed twice, through getList
 * and through getItems for the duplicate-removal interface. The interface's two final flags have
 * separate sources: isOriginalFinal comes from the server's hasMore value, while isFinal is a
 * plain flag that callers set with setFinal. The object also travels through an Android Parcel,
 * and the Parcel constructor must read back fields in the same order that writeToParcel writes
 * them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.ArrayList;
import java.util.List;

public class XTVListEntity extends Entity implements Parcelable, RemoveDuplicateItemsHelper<XTVVideo> {

    /**
     * Only the value 1 means another page exists. If the JSON key is absent, the field stays at 0,
     * which counts as final.
     */
    @SerializedName("hasMore")
    private int hasMore;

    @SerializedName("lists")
    private ArrayList<XTVVideo> list;

    @SerializedName("isFinal")
    private boolean isFinal;

    @SerializedName("describe")
    private String describe;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("name")
    private String name;


    public int getHasMore() {
        return hasMore;
    }

    public ArrayList<XTVVideo> getList() {
        return list;
    }

    public XTVListEntity() {
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        // For example, hasMore 1 gives false, while 0 or 2 gives true.
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    /**
     * Returns the same list object as getList, so an edit made through either getter is visible
     * through the other.
     */
    @Override
    public List<XTVVideo> getItems() {
        return list;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasMore);
        dest.writeTypedList(this.list);
        dest.writeByte(this.isFinal ? (byte) 1 : (byte) 0);
        dest.writeString(this.describe);
        dest.writeString(this.imageUrl);
        dest.writeString(this.name);
    }

    /**
     * Reads in the exact order writeToParcel writes: int, typed list, byte, three strings. The
     * boolean travels as a byte, and any nonzero byte reads back as true. A list written as null
     * comes back as null.
     */
    protected XTVListEntity(Parcel in) {
        this.hasMore = in.readInt();
        this.list = in.createTypedArrayList(XTVVideo.CREATOR);
        this.isFinal = in.readByte() != 0;
        this.describe = in.readString();
        this.imageUrl = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<XTVListEntity> CREATOR = new Parcelable.Creator<XTVListEntity>() {
        @Override
        public XTVListEntity createFromParcel(Parcel source) {
            return new XTVListEntity(source);
        }

        @Override
        public XTVListEntity[] newArray(int size) {
            return new XTVListEntity[size];
        }
    };
}
