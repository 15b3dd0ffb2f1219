/*
 * Holds one car's identity, prices, engine, transmission, drive and sub-series, in three forms: a
 * row of the ActiveAndroid "cars" table, a JSON object read by analyse, and a Parcel for passing
 * between Android components. Each form covers different fields. analyse fills only the JSON keys,
 * the table also keeps the series name, checked flag and time, and the Parcel carries all of those
 * plus the delete flag. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, or every later field is read into the wrong slot.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The table is keyed on car_id, so saving a car whose id is already stored replaces that row
 * rather than adding a second one.
 */
@Table(name = "cars")
public class CarModel extends BaseDbModel<CarModel> implements Parcelable {
    /**
     * JSON keys read by analyse. seriesName has no key here, so parsing never changes it.
     */
    public static final String KEY_CAR_ID = "carId";
    public static final String KEY_CAR_NAME = "carName";
    public static final String KEY_GUIDE_PRICE = "guidePrice";
    public static final String KEY_LOWEST_PRICE = "lowestPrice";
    public static final String KEY_ENGINE = "engine";
    public static final String KEY_TRANSMISSION = "transmission";
    public static final String KEY_DRIVER = "driver";
    public static final String KEY_SUB_SERIES_ID = "subSeriesId";
    public static final String KEY_SUB_SERIES_NAME = "subSeriesName";

    /**
     * With REPLACE on conflict, two CarModel objects with the same carId cannot coexist in the
     * table. The last one saved wins.
     */
    @Column(name = "car_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private int carId;
    /**
     * The series recommended with this car (CarSeriesRecommend); not stored, not parcelled.
     */
    private transient ArrayList<CarSeriesRecommend> seriesList;
    @Column(name = "car_name")
    private String carName;
    @Column(name = "guide_price")
    private String guidePrice;
    @Column(name = "lowest_price")
    private String lowestPrice;
    @Column(name = "car_engine")
    private String engine;
    @Column(name = "transmission")
    private String transmission;
    @Column(name = "car_driver")
    private String driver;
    @Column(name = "car_series_name")
    private String seriesName;
    @Column(name = "sub_series_id")
    private int subSeriesId;
    @Column(name = "sub_series_name")
    private String subSeriesName;

    /**
     * checked and time are stored columns that analyse never touches. They change only through
     * their setters, the Parcel constructor or a load from the table.
     */
    @Column(name = "checked")
    private boolean checked;
    @Column(name = "time")
    private long time;
    private boolean delete;

    public CarModel() {
    }

    public int getCarId() {
        return carId;
    }

    public void setSeriesList(ArrayList<CarSeriesRecommend> seriesList) {
        this.seriesList = seriesList;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public String getLowestPrice() {
        return lowestPrice;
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

    public void setSubSeriesId(int subSeriesId) {
        this.subSeriesId = subSeriesId;
    }

    public String getSubSeriesName() {
        return subSeriesName;
    }

    public void setSubSeriesName(String subSeriesName) {
        this.subSeriesName = subSeriesName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Fills this instance in place and returns it, or returns null when param is null. Fields
     * absent from the JSON fall back to the opt defaults (carId to -1, strings to ""). Fields with
     * no key (seriesName, checked, time, delete) keep their current values.
     */
    @Override public CarModel analyse(Object param) throws JSONException {
        if (null == param) {
            return null;
        }

        JSONObject jO = build(param);

        carId = jO.optInt(KEY_CAR_ID, -1);
        carName = jO.optString(KEY_CAR_NAME);
        guidePrice = jO.optString(KEY_GUIDE_PRICE);
        lowestPrice = jO.optString(KEY_LOWEST_PRICE);
        engine = jO.optString(KEY_ENGINE);
        transmission = jO.optString(KEY_TRANSMISSION);
        driver = jO.optString(KEY_DRIVER);
        // subSeriesId is read as a string and then parsed, so both "subSeriesId":123 and
        // "subSeriesId":"123" give 123. A missing key gives "", and "12a" fails to parse, and both
        // end as -1.
        try {
            subSeriesId = Integer.parseInt(jO.optString(KEY_SUB_SERIES_ID));
        } catch (NumberFormatException e) {
            subSeriesId = -1;
        }
        subSeriesName = jO.optString(KEY_SUB_SERIES_NAME);

        return this;
    }

    /**
     * Narrows the return type to CarModel by casting whatever the superclass clone returns.
     */
    public CarModel clone() throws CloneNotSupportedException {
        return (CarModel) super.clone();
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Write order: carId, the seven strings, subSeriesId, subSeriesName, checked, time, delete.
     * Booleans go out as a byte, 1 or 0. seriesList is not written.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.carId);
        dest.writeString(this.carName);
        dest.writeString(this.guidePrice);
        dest.writeString(this.lowestPrice);
        dest.writeString(this.engine);
        dest.writeString(this.transmission);
        dest.writeString(this.driver);
        dest.writeString(seriesName);
        dest.writeInt(this.subSeriesId);
        dest.writeString(this.subSeriesName);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeLong(this.time);
        dest.writeByte(this.delete ? (byte) 1 : (byte) 0);
    }

    /**
     * Android uses this static CREATOR to rebuild CarModel objects and arrays from a Parcel. It
     * hands each one to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CarModel> CREATOR = new Parcelable.Creator<CarModel>() {
        @Override public CarModel createFromParcel(Parcel source) {
            return new CarModel(source);
        }

        @Override public CarModel[] newArray(int size) {
            return new CarModel[size];
        }
    };

    /**
     * Reads back in exactly the order writeToParcel wrote. Any nonzero byte counts as true.
     * seriesList stays null after unparcelling.
     */
    protected CarModel(Parcel in) {
        this.carId = in.readInt();
        this.carName = in.readString();
        this.guidePrice = in.readString();
        this.lowestPrice = in.readString();
        this.engine = in.readString();
        this.transmission = in.readString();
        this.driver = in.readString();
        this.seriesName = in.readString();
        this.subSeriesId = in.readInt();
        this.subSeriesName = in.readString();
        this.checked = in.readByte() != 0;
        this.time = in.readLong();
        this.delete = in.readByte() != 0;
    }
}
