/*
 * Dealer entry that is read from JSON by Gson and can also be passed through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the nine fields in exactly the same order
 * and with the same types: address, coname, did, tel, ext, pserId, psName, type, then the hidden
 * flag. CREATOR rebuilds an item through that constructor. Adding a field means adding it at the
 * same place in both methods, or later reads shift and pick up the wrong values.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DealerItem implements Parcelable {
    @SerializedName("address")
    private String address;
    @SerializedName("coname")
    private String coname;
    @SerializedName("did")
    private long did;
    @SerializedName("tel")
    private String tel;
    @SerializedName("ext")
    private int ext;
    @SerializedName("pserId")
    private long pserId;
    @SerializedName("psName")
    private String psName;
    @SerializedName("type")
    private int type;
    /**
     * Kept as the raw int from the JSON key isHidden; isHidden turns it into a boolean.
     */
    @SerializedName("isHidden")
    private int mIsHidden;

    /**
     * Android builds DealerItem instances and arrays from a Parcel through this creator; the
     * single item is read by the protected Parcel constructor.
     */
    public static final Parcelable.Creator<DealerItem> CREATOR = new Creator<DealerItem>() {

        @Override
        public DealerItem[] newArray(int size) {
            return new DealerItem[size];
        }

        @Override
        public DealerItem createFromParcel(Parcel in) {
            return new DealerItem(in);
        }
    };

    public String getAddress() {
        return this.address;
    }

    public String getConame() {
        return this.coname;
    }

    public long getDid() {
        return this.did;
    }

    public String getTel() {
        return this.tel;
    }

    public int getExt() {
        return ext;
    }

    public long getPserId() {
        return pserId;
    }

    public String getPsName() {
        return psName;
    }

    public int getType() {
        return type;
    }

    /**
     * True only for the value 1; 0 or any other number means shown.
     */
    public boolean isHidden() {
        return mIsHidden == 1;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings, longs and ints in a fixed order that the Parcel constructor reads back one
     * for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.coname);
        dest.writeLong(this.did);
        dest.writeString(this.tel);
        dest.writeInt(this.ext);
        dest.writeLong(this.pserId);
        dest.writeString(this.psName);
        dest.writeInt(this.type);
        dest.writeInt(this.mIsHidden);
    }

    /**
     * Empty constructor, so an item can be created with every field left at null or 0.
     */
    public DealerItem() {
    }

    /**
     * Reads the same nine values in the order writeToParcel wrote them, for example the long did
     * third and the int flag last.
     */
    protected DealerItem(Parcel in) {
        this.address = in.readString();
        this.coname = in.readString();
        this.did = in.readLong();
        this.tel = in.readString();
        this.ext = in.readInt();
        this.pserId = in.readLong();
        this.psName = in.readString();
        this.type = in.readInt();
        this.mIsHidden = in.readInt();
    }

    @Override
    public String toString() {
        return "DealerItem{" +
                "address='" + address + '\'' +
                ", coname='" + coname + '\'' +
                ", did=" + did +
                ", tel='" + tel + '\'' +
                ", ext=" + ext +
                ", pserId=" + pserId +
                ", psName='" + psName + '\'' +
                ", type=" + type +
                ", mIsHidden=" + mIsHidden +
                '}';
    }
}
