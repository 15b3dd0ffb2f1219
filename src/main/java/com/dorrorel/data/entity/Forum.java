/*
 * Holds one forum's id and name, filled by Gson from the forumId and forumName keys, passed
 * between Android components through a Parcel, and marked for duplicate removal keyed on its id.
 * Only id and name go into the Parcel, and writeToParcel must write them in the order the Parcel
 * constructor reads them. Equality and hashing combine the inherited versions with the id.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

public class Forum extends SectionPositionImpl implements Parcelable, RemoveDuplicateHelper {

    @SerializedName("forumId")
    public int id;

    @SerializedName("forumName")
    public String name;

    public Forum() {

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public Forum(Parcel in) {
        // Reads in the order writeToParcel wrote: the int first, then the string.
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<Forum> CREATOR = new Creator<Forum>() {
        @Override
        public Forum createFromParcel(Parcel source) {
            return new Forum(source);
        }

        @Override
        public Forum[] newArray(int size) {
            return new Forum[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // A matching id is not enough; the inherited state must also compare equal.
        if (!super.equals(o)) return false;

        Forum forum = (Forum) o;

        return id == forum.id;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + id;
        return result;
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
        // Every Forum reports type 0, so duplicates among forums are told apart by id alone.
        return 0;
    }
}
