/*
 * A car entry filled by Gson that can also travel in a Parcel and be shown by a multi-item
 * RecyclerView adapter. Equality and hashing depend on carId alone, so instances loaded separately
 * for the same car count as equal in sets and lists. The adapter view type lives in the type
 * field. Only the MotoCar(int) constructor sets it, and neither parceling nor cloneMe carries it
 * over.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MotoCar implements Parcelable, MultiItemEntity {

    @SerializedName("carId")
    long carId;
    @SerializedName("carIcon")
    String carIcon;
    @SerializedName("carName")
    String carName;
    @SerializedName("brandName")
    String brandName;
    @SerializedName("carYear")
    String carYear;
    @SerializedName("saleType")
    int saleType;
    @SerializedName("guidePrice")
    String guidePrice;
    @SerializedName("brandId")
    long brandId;
    @SerializedName("isEnable")
    boolean isEnable;

    /**
     * The adapter view type, returned by getItemType. It stays 0 unless MotoCar(int) was used.
     */
    private int type;

    /**
     * carId is a primitive long, boxed on return; setCarId unboxes its argument, so passing null
     * throws NullPointerException.
     */
    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public String getCarIcon() {
        return carIcon;
    }

    public void setCarIcon(String carIcon) {
        this.carIcon = carIcon;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCarYear() {
        return carYear;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * Only carId is compared, and the classes must match exactly, so a subclass instance never
     * equals a plain MotoCar.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        MotoCar motoCar = (MotoCar) o;
        return this.carId == motoCar.carId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing the high and low halves, the same way
        // Long.hashCode does. For example, carId 5 gives 5, and carId 1L<<32 gives 1. This agrees
        // with equals because both use only carId.
        return (int) (carId ^ (carId >>> 32));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes the boxed Long with a type tag, and the constructor reads it back with
        // readValue; the two sides must keep the same field order.
        dest.writeValue(this.carId);
        dest.writeString(this.carIcon);
        dest.writeString(this.carName);
        dest.writeString(this.brandName);
        dest.writeString(this.carYear);
        dest.writeInt(this.saleType);
        dest.writeString(this.guidePrice);
        dest.writeLong(this.brandId);
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
    }

    /**
     * Copies every JSON-mapped field but not type, so getItemType returns 0 on the clone. The
     * strings are shared rather than copied.
     */
    public MotoCar cloneMe() {
        MotoCar clone = new MotoCar();
        clone.carId = this.carId;
        clone.carYear = this.carYear;
        clone.brandName = this.brandName;
        clone.carName = this.carName;
        clone.carIcon = this.carIcon;
        clone.guidePrice = this.guidePrice;
        clone.saleType = this.saleType;
        clone.brandId = this.brandId;
        clone.isEnable = isEnable;
        return clone;
    }

    /**
     * The Long carId is unboxed into the long field, so a null carId throws NullPointerException.
     */
    public MotoCar(Long carId, String carIcon, String carName, String brandName, String carYear, int saleType, String guidePrice, long brandId) {
        this.carId = carId;
        this.carIcon = carIcon;
        this.carName = carName;
        this.brandName = brandName;
        this.carYear = carYear;
        this.saleType = saleType;
        this.guidePrice = guidePrice;
        this.brandId = brandId;
    }

    public MotoCar() {
    }

    public MotoCar(int type) {
        this.type = type;
    }

    public MotoCar(long carId) {
        this.carId = carId;
    }

    protected MotoCar(Parcel in) {
        // readValue returns the boxed Long written by writeToParcel, which is cast and unboxed;
        // type is not in the parcel, so a rebuilt car has item type 0.
        this.carId = (Long) in.readValue(Long.class.getClassLoader());
        this.carIcon = in.readString();
        this.carName = in.readString();
        this.brandName = in.readString();
        this.carYear = in.readString();
        this.saleType = in.readInt();
        this.guidePrice = in.readString();
        this.brandId = in.readLong();
        this.isEnable = in.readByte() != 0;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public static final Creator<MotoCar> CREATOR = new Creator<MotoCar>() {
        @Override
        public MotoCar createFromParcel(Parcel source) {
            return new MotoCar(source);
        }

        @Override
        public MotoCar[] newArray(int size) {
            return new MotoCar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
