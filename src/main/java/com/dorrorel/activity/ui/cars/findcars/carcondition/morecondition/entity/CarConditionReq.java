/*
 * Holds the car search request: an action code, price type and price, column, sort type, paging
 * offset and limit, a pbid, and thirteen optional filter strings. The filters can be reset
 * together with clear(). The request travels between Android components as a Parcelable:
 * writeToParcel writes every field in a fixed order and the Parcel constructor reads them back in
 * that same order, with CREATOR as the framework entry point.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarConditionReq implements Parcelable {
    /**
     * Primitive ints default to 0 on a new instance, so offset and limit must be set before the
     * request is used for paging.
     */
    public int action;
    public String priceType;
    public int column;
    public int sortType;
    public int offset;
    public int limit;

    public String pbid;
    public String price;

    public String level;
    public String nation;
    public String producer;
    public String displacement;
    public String door;
    public String chair;
    public String working;
    public String drive;
    public String energy;
    public String endurance_mileage;
    public String transmission;
    public String frame;
    public String config;

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public static final Creator<CarConditionReq> CREATOR = new Creator<CarConditionReq>() {
        @Override
        public CarConditionReq createFromParcel(Parcel in) {
            return new CarConditionReq(in);
        }

        @Override
        public CarConditionReq[] newArray(int size) {
            return new CarConditionReq[size];
        }
    };

    /**
     * Leaves every String field null and every int 0 until the caller fills them.
     */
    public CarConditionReq() {
    }

    /**
     * Resets only the thirteen filter strings to null. It leaves action, column, sortType, offset,
     * limit, pbid, price and priceType as they were, so a search can drop its filters and keep its
     * paging and price settings.
     */
    public void clear() {
        this.level = null;
        this.nation = null;
        this.producer = null;
        this.displacement = null;
        this.door = null;
        this.chair = null;
        this.working = null;
        this.drive = null;
        this.energy = null;
        this.endurance_mileage = null;
        this.transmission = null;
        this.frame = null;
        this.config = null;
    }

    /**
     * Read order mirrors writeToParcel: five ints, then pbid, price and priceType, then the thirteen filter
     * strings. Adding a field means adding it at the same position in both methods.
     */
    public CarConditionReq(Parcel in) {
        action = in.readInt();
        column = in.readInt();
        sortType = in.readInt();
        offset = in.readInt();
        limit = in.readInt();

        pbid = in.readString();
        price = in.readString();
        priceType = in.readString();

        level = in.readString();
        nation = in.readString();
        producer = in.readString();
        displacement = in.readString();
        door = in.readString();
        chair = in.readString();
        working = in.readString();
        drive = in.readString();
        energy = in.readString();
        endurance_mileage = in.readString();
        transmission = in.readString();
        frame = in.readString();
        config = in.readString();
    }

    /**
     * Parcel.writeString accepts null, so a filter that is null after clear() is read back as null
     * and not as an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeInt(column);
        dest.writeInt(sortType);
        dest.writeInt(offset);
        dest.writeInt(limit);

        dest.writeString(pbid);
        dest.writeString(price);
        dest.writeString(priceType);

        dest.writeString(level);
        dest.writeString(nation);
        dest.writeString(producer);
        dest.writeString(displacement);
        dest.writeString(door);
        dest.writeString(chair);
        dest.writeString(working);
        dest.writeString(drive);
        dest.writeString(energy);
        dest.writeString(endurance_mileage);
        dest.writeString(transmission);
        dest.writeString(frame);
        dest.writeString(config);
    }
}
