/*
 * Models one contact as a phone, name, icon Uri and note, with plain getters and setters, and
 * parcels it so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order: phone, name, then icon.
 */
package com.dorrorel.data.entity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ContactsEntity implements Parcelable {

    public String phone;
    public String name;
    public Uri icon;
    public String note;

    public ContactsEntity() {
    }

    /**
     * Builds a contact from its phone, name and icon, leaving note null until setNote is called.
     */
    public ContactsEntity(String phone, String name, Uri icon) {
        this.phone = phone;
        this.name = name;
        this.icon = icon;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; changing one side without the other
     * would shift every later read onto the wrong field.
     */
    public ContactsEntity(Parcel in) {
        phone = in.readString();
        name = in.readString();
        icon = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getIcon() {
        return icon;
    }

    public void setIcon(Uri icon) {
        this.icon = icon;
    }
    
    public String getmNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(name);
        // The Uri is itself Parcelable, so writeParcelable stores it with its class name and
        // readParcelable restores it.
        dest.writeParcelable(icon, flags);
    }

    public static final Creator<ContactsEntity> CREATOR = new Creator<ContactsEntity>() {
        @Override
        public ContactsEntity createFromParcel(Parcel in) {
            return new ContactsEntity(in);
        }

        @Override
        public ContactsEntity[] newArray(int size) {
            return new ContactsEntity[size];
        }
    };
}
