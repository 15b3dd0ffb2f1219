/*
 * Holds one favorited car parsed from JSON, with image, price, series and sale type. It also
 * carries a checked flag through CheckInterface. analyse fills the JSON fields, and the setters
 * let each value be changed afterwards. The checked flag is kept apart from the parsed data.
 */
package com.dorrorel.activity.model;

import com.dorrorel.activity.widget.CheckInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteCarInfoModel extends BaseModel<FavoriteCarInfoModel> implements CheckInterface{
    private static final String KEY_CARIMAGE = "carImage";
    private static final String KEY_CARPRICE = "carPrice";
    private static final String KEY_SERIESID = "seriesId";
    private static final String KEY_CARID= "carId";
    private static final String KEY_SERIESNAME = "seriesName";
    private static final String KEY_CARNAME = "carName";
    private static final String KEY_SALETYPE = "saleType";
    private String carImage;
    private String carPrice;
    private int seriesId;
    private int carId;
    private String seriesName;
    private String carName;
    private int saleType;

    public String getCarImage() {
        return carImage;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    @Override
    public FavoriteCarInfoModel analyse(Object obj) throws JSONException {
        if (obj == null) return null;
        // build comes from BaseModel and gives the JSONObject that is read below.
        JSONObject jsonObject = build(obj);
        // Missing string keys become "" and missing integer keys become -1, so a seriesId or carId
        // of -1 means the key was absent.
        carImage = jsonObject.optString(KEY_CARIMAGE, "");
        carPrice = jsonObject.optString(KEY_CARPRICE, "");
        seriesId = jsonObject.optInt(KEY_SERIESID, -1);
        carId = jsonObject.optInt(KEY_CARID, -1);
        seriesName = jsonObject.optString(KEY_SERIESNAME, "");
        carName = jsonObject.optString(KEY_CARNAME, "");
        saleType = jsonObject.optInt(KEY_SALETYPE, -1);
        return this;
    }

    /**
     * Not read from JSON and false by default. analyse never touches it, so parsing the same
     * instance again keeps the current selection.
     */
    private boolean checked;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }



}
