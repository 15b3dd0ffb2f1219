/*
 * Represents one car model as a list item (through SectionPositionImpl). It holds ids, names,
 * year, price text, sale flags, engine details and a nested PriceInfo, filled by Gson or by the
 * constructors. It travels between Android components as a Parcelable, and writeToParcel and the
 * parcel constructor must keep one field order. Several int flags read as booleans only when they
 * equal 1, and saleType codes decide isOnSale and isHasPrice. equals compares only the id, and
 * cloneMe copies fields into a new Car that shares the same PriceInfo object.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

public class Car extends SectionPositionImpl implements Parcelable {

    @SerializedName("carId")
    private long id;

    @SerializedName("carYear")
    private String year;

    @SerializedName("seriesName")
    private String seriesName;

    @SerializedName("carName")
    private String name;

    @SerializedName("carImage")
    private String imageUrl;

    @SerializedName("guidePrice")
    private String price;

    @SerializedName("saleType")
    private int saleType;

    /**
     * The JSON key m_issaving fills isSaving.
     */
    @SerializedName("m_issaving")
    private int isSaving;

    @SerializedName("engine")
    private String engine;

    @SerializedName("transmission")
    private String transmission;

    @SerializedName("displacement")
    private String displacement;

    @SerializedName("seriesId")
    private long seriesId;

    @SerializedName("chairCount")
    private int chairCount;

    @SerializedName("peakpower")
    private String peakpower;

    @SerializedName("pedm")
    private String pedm;

    @SerializedName("isEnergy")
    private int isEnergy;

    @SerializedName("isSaleOnText")
    private String isSaleOnText;

    @SerializedName("isSaleOn")
    private int isSaleOn;

    @SerializedName("priceInfo")
    private PriceInfo priceInfo;


    /**
     * Holds an int despite its name. Only the value 1 has meaning here, through skipNewAskPrice.
     */
    @SerializedName("routeName")
    private int routeName = 0;


    public Car() {
    }

    public boolean skipNewAskPrice() {
        // True only when routeName is 1. The default 0, or any other value, gives false.
        return routeName == 1;
    }

    /**
     * Sets only the eight given fields. engine, transmission, displacement, chairCount, isSaving
     * and priceInfo keep their defaults of 0 or null.
     */
    public Car(long id, long seriesId, String year, String seriesName, String name, String imageUrl, String price, int saleType) {
        this.id = id;
        this.seriesId = seriesId;
        this.year = year;
        this.seriesName = seriesName;
        this.name = name;
        this.imageUrl = imageUrl;
        this.price = price;
        this.saleType = saleType;
    }

    /**
     * Same as the eight-argument form, but also sets isSaving.
     */
    public Car(long id, long seriesId, String year, String seriesName, String name, String imageUrl, String price, int saleType, int isSaving) {
        this.id = id;
        this.seriesId = seriesId;
        this.year = year;
        this.seriesName = seriesName;
        this.name = name;
        this.imageUrl = imageUrl;
        this.price = price;
        this.saleType = saleType;
        this.isSaving = isSaving;
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. The nested PriceInfo comes
     * last and is read with PriceInfo's class loader so that its class can be found while
     * unmarshalling.
     */
    protected Car(Parcel in) {
        id = in.readLong();
        year = in.readString();
        seriesName = in.readString();
        name = in.readString();
        imageUrl = in.readString();
        price = in.readString();
        saleType = in.readInt();
        engine = in.readString();
        transmission = in.readString();
        displacement = in.readString();
        seriesId = in.readLong();
        chairCount = in.readInt();
        peakpower = in.readString();
        pedm = in.readString();
        isSaving = in.readInt();
        isEnergy = in.readInt();
        isSaleOnText = in.readString();
        isSaleOn = in.readInt();
        priceInfo = in.readParcelable(PriceInfo.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(year);
        dest.writeString(seriesName);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(price);
        dest.writeInt(saleType);
        dest.writeString(engine);
        dest.writeString(transmission);
        dest.writeString(displacement);
        dest.writeLong(seriesId);
        dest.writeInt(chairCount);
        dest.writeString(peakpower);
        dest.writeString(pedm);
        dest.writeInt(isSaving);
        dest.writeInt(isEnergy);
        dest.writeString(isSaleOnText);
        dest.writeInt(isSaleOn);
        // writeParcelable records the class name before the object's data, and it writes a null
        // marker for a null priceInfo. readParcelable turns that marker back into null.
        dest.writeParcelable(priceInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Car> CREATOR = new Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel in) {
            return new Car(in);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };

    public boolean getIsSaleOn() {
        // Returns true only when isSaleOn is 1.
        return isSaleOn == 1;
    }

    public String getIsSaleOnText() {
        return isSaleOnText;
    }

    public String getDisplacement() {
        return displacement;
    }

    public boolean isSaving() {
        return isSaving == 1;
    }

    /**
     * Exposes the raw int behind isSaving(), so a value such as 2 is still visible here even
     * though isSaving() returns false for it.
     */
    public int getIsSaving() {
        return isSaving;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public int getChairCount() {
        return chairCount;
    }

    public void setChairCount(int chairCount) {
        this.chairCount = chairCount;
    }

    /** Getter & Setter */
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getYear() {
        return year;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setPeakpower(String peakpower) {
        this.peakpower = peakpower;
    }

    public void setPedm(String pedm) {
        this.pedm = pedm;
    }

    public void setIsSaving(int isSaving) {
        this.isSaving = isSaving;
    }

    public int getSaleType() {
        return saleType;
    }

    public String getEngine() {
        return engine;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPeakpower() {
        return peakpower;
    }

    public String getPedm() {
        return pedm;
    }

    public int getIsEnergy() {
        return isEnergy;
    }

    public void setIsEnergy(int isEnergy) {
        this.isEnergy = isEnergy;
    }

    /** Decision Method */
    public boolean isOnSale() {
        // saleType 1, 2, 7 or 8 counts as on sale. For example, 3 returns false here but true in
        // isHasPrice.
        return saleType == 1 || saleType == 2 || saleType == 8 || saleType == 7;
    }

    public boolean isHasPrice() {
        // saleType 1, 3, 5 or 7 counts as having a price. Codes 1 and 7 are the only ones in both
        // this set and isOnSale.
        return saleType == 1 || saleType == 3 || saleType == 5 || saleType == 7;
    }

    /** String Display Getter */
    // Year + Name
    public String getShortDisplayName() {
        // String concatenation writes "null" for a missing part. For example, year "A" and name
        // "N" give "A N".
        return year + " " + name;
    }

    // Year + SeriesName + Name
    public String getFullDisplayName() {
        // Puts no space between year and seriesName. For example, year "A", series "S" and name
        // "N" give "AS N".
        return year + seriesName + " " + name;
    }

    public String getFullName() {
        // Puts the series first and spaces out all three parts. For example, series "S", year "A"
        // and name "N" give "S A N".
        return seriesName + " " + year + " " + name;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() check means an instance of a subclass never equals a plain Car, even when
        // the ids match.
        if (o == null || getClass() != o.getClass()) return false;
        Car car = (Car) o;
        // Only id decides equality; names, prices and every other field are ignored.
        return id == car.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, so id 5 contributes
        // 5. The result is added to 31 times the parent's hash.
        return 31 * super.hashCode() + (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields. displacement, peakpower, pedm, isSaving, isEnergy
        // and priceInfo are not included.
        return "Car{" +
                "id=" + id +
                ", year='" + year + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", price='" + price + '\'' +
                ", saleType=" + saleType +
                ", engine='" + engine + '\'' +
                ", transmission='" + transmission + '\'' +
                ", seriesId=" + seriesId +
                ", chairCount=" + chairCount +
                '}';
    }

    public Car cloneMe() {
        // Copies each listed field into a fresh Car. priceInfo is assigned by reference, so both
        // cars share one PriceInfo object, and a change to it shows in both.
        Car car = new Car();
        car.id = this.id;
        car.year = this.year;
        car.seriesName = this.seriesName;
        car.name = this.name;
        car.imageUrl = this.imageUrl;
        car.price = this.price;
        car.saleType = this.saleType;
        car.engine = this.engine;
        car.transmission = this.transmission;
        car.displacement = this.displacement;
        car.seriesId = this.seriesId;
        car.chairCount = this.chairCount;
        car.peakpower = this.peakpower;
        car.pedm = this.pedm;
        car.isSaving = this.isSaving;
        car.isEnergy = this.isEnergy;
        car.priceInfo = this.priceInfo;
        return car;
    }


}
