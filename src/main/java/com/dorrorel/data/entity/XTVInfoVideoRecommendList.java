/*
 * Holds one page of recommended videos, with a more-pages flag and a barrage switch, filled by
 * Gson and parceled as the list, two ints and a byte. It implements RemoveDuplicateItemsHelper
 * through getItems, isFinal, setFinal and isOriginalFinal. The server's hasMore fixes
 * isOriginalFinal, while the separate isFinal flag can be set from JSON or changed through
 * setFinal. getItems and getLists return the same list object.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class XTVInfoVideoRecommendList extends Entity implements RemoveDuplicateItemsHelper<XTVRecommendVideo>, Parcelable {
    @SerializedName("lists")
    List<XTVRecommendVideo> lists;
    /**
     * Raw int from "hasMore": getHasMore is true only for 1, and isOriginalFinal is true for every
     * other value, including 0 when the key is absent.
     */
    @SerializedName("hasMore")
    int hasMore;

    @SerializedName("barrageType")
    private int barrageType;

    /**
     * True only when barrageType is exactly 1.
     */
    public boolean barrageEnable() {
        return barrageType == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.lists);
        dest.writeInt(this.hasMore);
        dest.writeInt(this.barrageType);
        // The boolean has no direct Parcel write here, so it goes as byte 1 or 0, and the
        // constructor turns any nonzero byte back into true.
        dest.writeByte(this.isFinal ? (byte) 1 : (byte) 0);
    }

    protected XTVInfoVideoRecommendList(Parcel in) {
        // The list is rebuilt through XTVRecommendVideo.CREATOR, and a list written as null comes
        // back as null.
        this.lists = in.createTypedArrayList(XTVRecommendVideo.CREATOR);
        this.hasMore = in.readInt();
        this.barrageType = in.readInt();
        this.isFinal = in.readByte() != 0;
    }

    public static final Creator<XTVInfoVideoRecommendList> CREATOR = new Creator<XTVInfoVideoRecommendList>() {
        @Override
        public XTVInfoVideoRecommendList createFromParcel(Parcel source) {
            return new XTVInfoVideoRecommendList(source);
        }

        @Override
        public XTVInfoVideoRecommendList[] newArray(int size) {
            return new XTVInfoVideoRecommendList[size];
        }
    };

    public boolean getHasMore(){
        return hasMore == 1;
    }

    public List<XTVRecommendVideo> getLists() {
        return lists;
    }

    /**
     * Declared after its use in the Parcel code, which Java allows. Gson fills it from "isFinal",
     * and it defaults to false when the key is absent.
     */
    @SerializedName("isFinal")
    private boolean isFinal;


    @Override
    public boolean isFinal() {
        return isFinal;
    }

    /**
     * Derived only from hasMore and never from isFinal. For example, with hasMore 1 and
     * setFinal(true), isFinal returns true while this still returns false.
     */
    @Override
    public boolean isOriginalFinal() {
        return hasMore != 1;
    }

    /**
     * Changes only isFinal; hasMore, and with it isOriginalFinal and getHasMore, stay as loaded.
     */
    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    /**
     * Returns the same list object as getLists, so removing items through either one is seen by
     * both.
     */
    @Override
    public List<XTVRecommendVideo> getItems() {
        return lists;
    }
}
