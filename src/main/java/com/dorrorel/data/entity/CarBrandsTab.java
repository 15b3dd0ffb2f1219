/*
 * Describes one tab of a brand's car list. Gson parses the sub-brand id, name and series list, and
 * callers set the cars, sub-brands, brand info and a source code through setters after parsing.
 * The SOURCE_ constants, 1 to 6, are the named values for source. Only id, name, carSeries and
 * cars cross a Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class CarBrandsTab extends Entity implements Parcelable {

    public static final int SOURCE_HOT = 1;
    public static final int SOURCE_FAVORITE_SERIES = 2;
    public static final int SOURCE_FAVORITE_CARS = 3;
    public static final int SOURCE_CAR_SERIES = 4;
    public static final int SOURCE_HISTORY_CAR_SERIES = 5;
    public static final int SOURCE_HISTORY_CARS = 6;

    @SerializedName("subBrandId")
    private int id;
    @SerializedName("subBrandName")
    private String name;
    @SerializedName("seriesList")
    private List<CarSeries> carSeries;
    private List<Car> cars;
    /**
     * subBrands, carBrandInfo and source are not written to the Parcel, so a tab rebuilt from one
     * has them null or 0.
     */
    private List<CarSubBrand> subBrands;
    private CarBrandInfo carBrandInfo;
    private int source;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public List<CarSeries> getCarSeries() {
        return carSeries;
    }

    public List<Car> getCars() {
        return cars;
    }

    public void setCarSeries(List<CarSeries> carSeries) {
        this.carSeries = carSeries;
    }

    public void setCars(List<Car> cars) {
        this.cars = cars;
    }

    public List<CarSubBrand> getSubBrands() {
        return subBrands;
    }

    public void setSubBrands(List<CarSubBrand> subBrands) {
        this.subBrands = subBrands;
    }

    public CarBrandInfo getCarBrandInfo() {
        return carBrandInfo;
    }

    public void setCarBrandInfo(CarBrandInfo carBrandInfo) {
        this.carBrandInfo = carBrandInfo;
    }

    public CarBrandsTab() {
    }

    /**
     * The order id, name, carSeries, cars must match the private Parcel constructor, which CREATOR
     * reaches from inside the class.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.carSeries);
        dest.writeTypedList(this.cars);
    }

    /**
     * Private, so CREATOR is the only way to build a tab from a Parcel.
     */
    private CarBrandsTab(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.carSeries = in.createTypedArrayList(CarSeries.CREATOR);
        this.cars = in.createTypedArrayList(Car.CREATOR);
    }

    public static final Creator<CarBrandsTab> CREATOR = new Creator<CarBrandsTab>() {
        @Override
        public CarBrandsTab createFromParcel(Parcel source) {
            return new CarBrandsTab(source);
        }

        @Override
        public CarBrandsTab[] newArray(int size) {
            return new CarBrandsTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DataSource {

    }
}
