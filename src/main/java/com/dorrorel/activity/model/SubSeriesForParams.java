/*
 * Groups the cars of one sub-series for a sectioned list. The outer object acts as a header whose
 * label is subSeriesName and whose children are its cars, and each Car is a row. Gson fills both
 * classes from subSeriesId, subSeriesName and array, while sectionPosition is not mapped and is
 * set through setSectionPosition by the code that lays out the list. Both classes are also
 * Parcelable, and each writes and reads its fields in one fixed order that must stay in step.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;

import java.util.List;

public class SubSeriesForParams implements SectionHeader {
    @SerializedName("subSeriesId") private int subSeriesId;
    @SerializedName("subSeriesName") private String subSeriesName;
    @SerializedName("array") private List<Car> cars;

    /**
     * Not part of the JSON; it stays 0 until setSectionPosition is called, and it survives
     * parceling.
     */
    private int sectionPosition;

    public int getSubSeriesId() {
        return subSeriesId;
    }

    public String getSubSeriesName() {
        return subSeriesName;
    }

    public List<Car> getCars() {
        return cars;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public String text() {
        return subSeriesName;
    }

    @Override
    public List getChildren() {
        return cars;
    }

    @Override
    public void setSectionPosition(int position) {
        sectionPosition = position;
    }

    @Override
    public int getSectionPosition() {
        return sectionPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.subSeriesId);
        dest.writeString(this.subSeriesName);
        // Each Car in the list is flattened through its own writeToParcel. The Parcel constructor
        // rebuilds the list with Car.CREATOR, and a null list comes back as null.
        dest.writeTypedList(this.cars);
        dest.writeInt(this.sectionPosition);
    }

    public SubSeriesForParams() {
    }

    protected SubSeriesForParams(Parcel in) {
        this.subSeriesId = in.readInt();
        this.subSeriesName = in.readString();
        this.cars = in.createTypedArrayList(Car.CREATOR);
        this.sectionPosition = in.readInt();
    }

    public static final Creator<SubSeriesForParams> CREATOR = new Creator<SubSeriesForParams>() {
        @Override
        public SubSeriesForParams createFromParcel(Parcel source) {
            return new SubSeriesForParams(source);
        }

        @Override
        public SubSeriesForParams[] newArray(int size) {
            return new SubSeriesForParams[size];
        }
    };

    /**
     * One car row under a sub-series header. Its price, engine, transmission and driver values are
     * kept as the strings the JSON supplied.
     */
    public static class Car implements SectionPosition {
        @SerializedName("carId") private int carId;
        @SerializedName("carName") private String carName;
        @SerializedName("guidePrice") private String guidePrice;
        @SerializedName("engine") private String engine;
        @SerializedName("transmission") private String transmission;
        @SerializedName("driver") private String driver;

        private int sectionPosition;

        public int getCarId() {
            return carId;
        }

        public String getCarName() {
            return carName;
        }

        public String getGuidePrice() {
            return guidePrice;
        }

        public String getEngine() {
            return engine;
        }

        public String getTransmission() {
            return transmission;
        }

        public String getDriver() {
            return driver;
        }

        @Override
        public void setSectionPosition(int position) {
            sectionPosition = position;
        }

        @Override
        public int getSectionPosition() {
            return sectionPosition;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is one int, five strings, then one int; the Parcel constructor must read
            // them in the same order.
            dest.writeInt(this.carId);
            dest.writeString(this.carName);
            dest.writeString(this.guidePrice);
            dest.writeString(this.engine);
            dest.writeString(this.transmission);
            dest.writeString(this.driver);
            dest.writeInt(this.sectionPosition);
        }

        public Car() {
        }

        protected Car(Parcel in) {
            this.carId = in.readInt();
            this.carName = in.readString();
            this.guidePrice = in.readString();
            this.engine = in.readString();
            this.transmission = in.readString();
            this.driver = in.readString();
            this.sectionPosition = in.readInt();
        }

        public static final Creator<Car> CREATOR = new Creator<Car>() {
            @Override
            public Car createFromParcel(Parcel source) {
                return new Car(source);
            }

            @Override
            public Car[] newArray(int size) {
                return new Car[size];
            }
        };
    }
}
