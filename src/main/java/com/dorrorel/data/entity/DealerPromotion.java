/*
 * Holds one promotion (id, title, remaining-time value) parsed from JSON, parceled field by field
 * in the order id, title, residualTime.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DealerPromotion implements Parcelable{

    public static final Creator<DealerPromotion> CREATOR = new Creator<DealerPromotion>() {
        @Override
        public DealerPromotion createFromParcel(Parcel in) {
            return new DealerPromotion(in);
        }

        @Override
        public DealerPromotion[] newArray(int size) {
            return new DealerPromotion[size];
        }
    };

    @SerializedName("_id") private long id;
    @SerializedName("title") private String title;
    /**
     * Kept as the raw int from JSON; nothing here converts its unit.
     */
    @SerializedName("residualTime") private int residualTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getResidualTime() {
        return residualTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.residualTime);
    }

    public DealerPromotion() {
    }

    /**
     * Reads a long, a string and an int in the order writeToParcel writes them; changing either
     * side alone corrupts the values.
     */
    protected DealerPromotion(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.residualTime = in.readInt();
    }

}
