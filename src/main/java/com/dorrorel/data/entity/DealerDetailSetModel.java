/*
 * Carries a dealer's detail data from JSON: names, address, contact, coordinates, logo, web link,
 * the authentication and hidden flags, and three nested lists. letterList groups brands by letter,
 * each brand holds sub-brands and each sub-brand holds series, so parceling this object
 * recursively parcels that whole tree. promotionalList and carList are flat lists. The Parcel
 * constructor follows writeToParcel's order, which differs from the declaration order, so edits
 * must keep the two methods in step.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DealerDetailSetModel extends Entity implements Parcelable {

    public static final Creator<DealerDetailSetModel> CREATOR = new Creator<DealerDetailSetModel>() {
        @Override
        public DealerDetailSetModel createFromParcel(Parcel in) {
            return new DealerDetailSetModel(in);
        }

        @Override
        public DealerDetailSetModel[] newArray(int size) {
            return new DealerDetailSetModel[size];
        }
    };

    @SerializedName("fullName") private String fullName;
    @SerializedName("shortName") private String shortName;
    @SerializedName("address") private String address;
    @SerializedName("type") private int type;
    @SerializedName("isAuthed") private int isAuthed;
    @SerializedName("longitude") private Double longitude;
    @SerializedName("latitude") private Double latitude;
    @SerializedName("telephone") private String telephone;
    @SerializedName("ext") private int ext;
    @SerializedName("logo") private String logo;
    @SerializedName("webLink") private String webLink;
    @SerializedName("letterList") private ArrayList<DealerLetter> letterList;
    @SerializedName("promotionalList") private List<DealerPromotion> promotionalList;
    @SerializedName("carList") private List<DealerCar> carList;
    @SerializedName("isHidden") private int mIsHidden;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only for the value 1; 0 or any other value gives false, the same rule isHidden uses.
     */
    public boolean isAuthed() {
        return isAuthed == 1;
    }

    public String getLogo() {
        return logo;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getFullName() {
        return fullName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getExt() {
        return ext;
    }

    public ArrayList<DealerLetter> getLetterList() {
        return letterList;
    }

    public List<DealerPromotion> getPromotionalList() {
        return promotionalList;
    }

    public List<DealerCar> getCarList() {
        return carList;
    }

    public boolean isHidden() {
        return mIsHidden == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fullName);
        dest.writeString(this.shortName);
        dest.writeString(this.address);
        dest.writeInt(this.type);
        // writeValue keeps null coordinates null, which a primitive writeDouble could not do.
        dest.writeValue(this.longitude);
        dest.writeValue(this.latitude);
        dest.writeString(this.telephone);
        dest.writeInt(this.ext);
        dest.writeString(this.logo);
        dest.writeString(this.webLink);
        // isAuthed is written here, after webLink, not in its declaration position; the reader
        // takes it at this same position.
        dest.writeInt(this.isAuthed);
        // Each element parcels itself, and a null list is written so that it reads back as null.
        dest.writeTypedList(this.letterList);
        dest.writeTypedList(this.promotionalList);
        dest.writeTypedList(this.carList);
        dest.writeInt(this.mIsHidden);
    }

    public DealerDetailSetModel() {
    }

    protected DealerDetailSetModel(Parcel in) {
        this.fullName = in.readString();
        this.shortName = in.readString();
        this.address = in.readString();
        this.type = in.readInt();
        // The casts are needed because readValue returns Object; a null written by writeValue
        // comes back as null.
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.telephone = in.readString();
        this.ext = in.readInt();
        this.logo = in.readString();
        this.webLink = in.readString();
        this.isAuthed = in.readInt();
        // Each CREATOR must match the element type written at the same position; promotionalList
        // comes back as an ArrayList even though it is declared as List.
        this.letterList = in.createTypedArrayList(DealerLetter.CREATOR);
        this.promotionalList = in.createTypedArrayList(DealerPromotion.CREATOR);
        this.carList = in.createTypedArrayList(DealerCar.CREATOR);
        this.mIsHidden = in.readInt();
    }
}
