/*
 * Holds the motorcycle filter choices sent with a condition search, and lets them travel between
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the nine fields
 * in the same order, or values land in the wrong fields. clear resets the chosen filters but keeps
 * the sort, pbid and price selection.
 */
package com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MotoConditionReq implements Parcelable {

    /**
     * Defaults to 1 when no sort was picked; an unparcelled request carries whatever value was
     * written.
     */
    public int sortType = 1;
    public String pbid;
    public String selectPrice = "";
    public String type;
    public String production;
    public String cylinder;
    public String cooling;
    public String cyarrange;
    public String disl;

    public MotoConditionReq() { }

    /**
     * Reads in exactly the order writeToParcel writes. readString returns null for fields written
     * as null, so unset filters survive the round trip.
     */
    protected MotoConditionReq(Parcel in) {
        sortType = in.readInt();
        pbid = in.readString();
        selectPrice = in.readString();
        type = in.readString();
        production = in.readString();
        cylinder = in.readString();
        cooling = in.readString();
        cyarrange = in.readString();
        disl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sortType);
        dest.writeString(pbid);
        dest.writeString(selectPrice);
        dest.writeString(type);
        dest.writeString(production);
        dest.writeString(cylinder);
        dest.writeString(cooling);
        dest.writeString(cyarrange);
        dest.writeString(disl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MotoConditionReq> CREATOR = new Creator<MotoConditionReq>() {
        @Override
        public MotoConditionReq createFromParcel(Parcel in) {
            return new MotoConditionReq(in);
        }

        @Override
        public MotoConditionReq[] newArray(int size) {
            return new MotoConditionReq[size];
        }
    };

    /**
     * sortType, pbid and selectPrice are left as they are.
     */
    public void clear() {
        type = null;
        production = null;
        cylinder = null;
        cooling = null;
        cyarrange = null;
        disl = null;
    }
}
