/*
 * Holds an id, count, name and forum id for one entry, and lets Android pass it between components
 * as a Parcelable. writeToParcel and the Parcel constructor must use the same field order.
 */
package com.dorrorel.comp.cars.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CarWholeSlideSubEntity implements Parcelable{
    public CarWholeSlideSubEntity() {
    }
    public int getCount() {
        return count;
    }
    public int count;
    public long getFid() {
        return forumId;
    }

    public long forumId;
    public int id;
    public String name;
    public int getId() {
        return id;
    }

    public String getTname() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor (id, count, name, forumId); any
        // mismatch would assign the read values to the wrong fields.
        dest.writeInt(id);
        dest.writeInt(count);
        dest.writeString(name);
        dest.writeLong(forumId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CarWholeSlideSubEntity(int id, int count, String name, long forumId) {
        this.id = id;
        this.count = count;
        this.name = name;
        this.forumId = forumId;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    public CarWholeSlideSubEntity(Parcel in) {
        id = in.readInt();
        count = in.readInt();
        name = in.readString();
        forumId = in.readLong();
    }

    /**
     * Android's Parcelable machinery uses this static CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<CarWholeSlideSubEntity> CREATOR = new Creator<CarWholeSlideSubEntity>() {
        @Override
        public CarWholeSlideSubEntity createFromParcel(Parcel in) {
            return new CarWholeSlideSubEntity(in);
        }

        @Override
        public CarWholeSlideSubEntity[] newArray(int size) {
            return new CarWholeSlideSubEntity[size];
        }
    };
}
