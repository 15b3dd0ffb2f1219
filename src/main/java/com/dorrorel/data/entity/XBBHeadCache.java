/*
 * Caches a list of XbbItemInfo items together with a position and an offset so they can be kept in
 * a Parcel and restored. writeToParcel writes pos, the list and offset in that order, and the
 * private Parcel constructor reads them back the same way through XbbItemInfo.CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class XBBHeadCache implements Parcelable{
    private int pos;
    /**
     * Starts as an empty list, so a default-constructed cache never exposes null from getLists.
     */
    private List<XbbItemInfo> lists = new ArrayList<>();
    private int offset;

    public XBBHeadCache() {

    }

    /**
     * Clears the current contents and copies the caller's elements in, so the cache does not hold
     * the caller's list object. A null argument fails inside addAll after the old contents have
     * already been cleared.
     */
    public void setLists(List<XbbItemInfo> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Returns the live internal list, so a caller that adds to or removes from it changes the
     * cache directly.
     */
    public List<XbbItemInfo> getLists() {
        return lists;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pos);
        dest.writeTypedList(this.lists);
        dest.writeInt(this.offset);
    }

    /**
     * Replaces the list with a new one built through XbbItemInfo.CREATOR, in the order pos, list,
     * offset used by writeToParcel.
     */
    private XBBHeadCache(Parcel in) {
        this.pos = in.readInt();
        this.lists = in.createTypedArrayList(XbbItemInfo.CREATOR);
        this.offset = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<XBBHeadCache> CREATOR = new Creator<XBBHeadCache>() {
        @Override
        public XBBHeadCache createFromParcel(Parcel source) {
            return new XBBHeadCache(source);
        }

        @Override
        public XBBHeadCache[] newArray(int size) {
            return new XBBHeadCache[size];
        }
    };
}
