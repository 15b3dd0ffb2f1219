/*
 * Brand record that Gson fills from the brandId, brandName, brandIcon and brandState keys. Android
 * rebuilds it from a Parcel through CREATOR. The superclass's parcel state is written and read
 * before this class's own fields.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

public class CarBrand extends SectionPositionImpl {

    /**
     * Transient UI state: Gson skips it and writeToParcel leaves it out, so a parcelled copy comes
     * back false. letter is lost the same way.
     */
    public transient boolean isSelected = false;

    @SerializedName("brandId")
    public int id;

    @SerializedName("brandName")
    public String name;

    @SerializedName("brandIcon")
    public String imageUrl;

    /** 2 = on sale; the brand list's "on sale only" switch keeps these. */
    @SerializedName("brandState")
    public int brandState;

    /** Letter of the index section the brand is listed under; set by the brand lists. */
    public transient String letter;

    public CarBrand() {
    }

    /**
     * Leaves id and brandState at 0, so the on-sale switch would not keep a brand built this way.
     */
    public CarBrand(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads super first, then id, name, imageUrl and brandState, exactly the order writeToParcel
     * writes them. Any mismatch shifts every later value.
     */
    public CarBrand(Parcel in) {
        super(in);
        id = in.readInt();
        name = in.readString();
        imageUrl = in.readString();
        brandState = in.readInt();
    }

    public static final Parcelable.Creator<CarBrand> CREATOR = new Creator<CarBrand>() {
        public CarBrand createFromParcel(Parcel source) {
            return new CarBrand(source);
        }

        public CarBrand[] newArray(int size) {
            return new CarBrand[size];
        }
    };

    public int getBrandState() {
        return brandState;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * brandState and the transient fields are left out of this text.
     */
    @Override
    public String toString() {
        return "CarBrand{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeInt(brandState);
    }

}
