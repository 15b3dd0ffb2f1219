/*
 * Holds a Gson-mapped list of Contacts read from the "list" JSON key and carries it between
 * Android components as a Parcelable, writing and reading the whole list as one typed list.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactsAddress extends Entity implements Parcelable {
    @SerializedName("list")
    public List<Contacts> list;

    public ContactsAddress() {
    }

    /**
     * Reads the list back in the form writeToParcel wrote it, with Contacts.CREATOR rebuilding
     * each element.
     */
    public ContactsAddress(Parcel in) {
        list = in.createTypedArrayList(Contacts.CREATOR);
    }

    public List<Contacts> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the only parcelled field, so it is also the only one the Parcel constructor
        // reads.
        dest.writeTypedList(list);
    }

    public static final Creator<ContactsAddress> CREATOR = new Creator<ContactsAddress>() {
        @Override
        public ContactsAddress createFromParcel(Parcel in) {
            return new ContactsAddress(in);
        }

        @Override
        public ContactsAddress[] newArray(int size) {
            return new ContactsAddress[size];
        }
    };
}
