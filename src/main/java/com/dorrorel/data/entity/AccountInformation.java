/*
 * Holds a telephone number and an email that Gson fills from JSON, on top of the Response fields,
 * and can be passed through a Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountInformation extends Response {

    /**
     * Android uses this to rebuild an AccountInformation from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<AccountInformation> CREATOR = new Parcelable.Creator<AccountInformation>() {
        @Override
        public AccountInformation createFromParcel(Parcel source) {
            return new AccountInformation(source);
        }

        @Override
        public AccountInformation[] newArray(int size) {
            return new AccountInformation[size];
        }
    };

    @SerializedName("telephone")
    private String telephone;
    @SerializedName("email")
    private String email;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent Response fields go first, then telephone, then email; the Parcel constructor
        // reads them in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.telephone);
        dest.writeString(this.email);
    }

    public AccountInformation() {
    }

    protected AccountInformation(Parcel in) {
        // super(in) must consume the parent's fields before telephone and email are read,
        // mirroring the order in writeToParcel.
        super(in);
        this.telephone = in.readString();
        this.email = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
