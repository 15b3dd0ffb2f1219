/*
 * Holds one car series as parsed from JSON by Gson, with the serialized names mapping server keys
 * such as seriesId and guidePrice onto fields, plus nested sub-series, child series, price info,
 * qualifications and a current car record. Integer flags from the server become booleans by
 * comparing them with 1. The inherited SectionPositionImpl state is written and read first in the
 * parcel code, and it also takes part in equals and hashCode. Only some fields travel through a
 * Parcel, so a copy rebuilt from one keeps just those.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

import java.util.List;

public class CarSeries extends SectionPositionImpl implements Parcelable {

    @SerializedName("seriesId")
    private long id;
    @SerializedName("seriesName")
    private String name;
    @SerializedName("seriesIcon")
    private String imageUrl;
    @SerializedName("guidePrice")
    private String price;
    @SerializedName("year")
    private String year;
    @SerializedName("saleType")
    private int saleType;
    @SerializedName("subSeriesList")
    private List<CarSubSeries> subSeries;
    @SerializedName("isVr")
    private int isVr;
    @SerializedName("childSeriesList")
    private List<BrandChildSeriesList> childSeriesList;
    @SerializedName("isWholeInfo")
    private int isWholeInfo;
    @SerializedName("seriesPriceInfo")
    private PriceInfo seriesPriceInfo;
    //是否展开数据
    @Expose
    private boolean isExpand;
    @SerializedName("qualificationInfo")
    private List<CarQualification> carQualificationList;

    @SerializedName("currentMidInfo")
    private Car mCurrentCarInfo;

    /**
     * Sets only five fields; the lists, flags, year and nested objects stay null or zero.
     */
    public CarSeries(long id, String name, String imageUrl, String price, int saleType) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.price = price;
        this.saleType = saleType;
    }

    public Car getCurrentCarInfo() {
        return mCurrentCarInfo;
    }

    /**
     * Returns true only for the value 1; 0, 2 or any other number gives false.
     */
    public boolean getIsVr() {
        return isVr == 1;
    }

    public boolean isWholeInfo() {
        return isWholeInfo == 1;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getSaleType() {
        return saleType;
    }

    public List<CarSubSeries> getSubSeries() {
        return subSeries;
    }

    public List<BrandChildSeriesList> getChildSeriesList() {
        return childSeriesList;
    }

    public PriceInfo getSeriesPriceInfo() {
        return seriesPriceInfo;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<CarQualification> getCarQualificationList() {
        return carQualificationList;
    }

    /**
     * Leaves every field at its default; Gson sets the fields by reflection when parsing.
     */
    public CarSeries() {
    }

    @Override
    public String toString() {
        // Prints only id, name, image URL, price and sale type; lists and flags are left out.
        return "CarSeries{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", price='" + price + '\'' +
                ", saleType=" + saleType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two series with the same id are still unequal if the inherited equals returns false.
        if (!super.equals(o)) return false;

        CarSeries carSeries = (CarSeries) o;

        // Past the parent check, only the id decides equality; name, price and lists are ignored.
        return id == carSeries.id;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into an int by XORing its high and low halves, as Long.hashCode
        // does. For example, id 4294967297 has 1 in each half and folds to 0, so the result is
        // just 31 times the parent hash.
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first, and the Parcel constructor reads it first through
        // super(in); each later write must be matched by a read of the same type at the same
        // position.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.price);
        dest.writeInt(this.saleType);
        dest.writeTypedList(this.subSeries);
        dest.writeInt(this.isVr);
        // year, child series, price info, expand state, qualifications and current car are not
        // written, so a copy made from this parcel has them null or false.
        dest.writeInt(this.isWholeInfo);
    }

    protected CarSeries(Parcel in) {
        // Must stay first, so that it consumes the parent's share of the parcel before the fields
        // below are read in their written order.
        super(in);
        this.id = in.readLong();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.price = in.readString();
        this.saleType = in.readInt();
        this.subSeries = in.createTypedArrayList(CarSubSeries.CREATOR);
        this.isVr = in.readInt();
        this.isWholeInfo = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CarSeries> CREATOR = new Parcelable.Creator<CarSeries>() {
        @Override
        public CarSeries createFromParcel(Parcel source) {
            return new CarSeries(source);
        }

        @Override
        public CarSeries[] newArray(int size) {
            return new CarSeries[size];
        }
    };
}
