/*
 * One car series from the condition search. It reads image, name, id, low and high guide price,
 * car count, brand name and a "subSeriesList" array from JSON. Each sub-series element goes to
 * CarConditionCarSubSeriesModel, which in turn parses its cars with CarConditionCarModel. analyse
 * fills and returns this instance, and on a repeat call it reuses the sub-series list by clearing
 * it instead of replacing it. Note that the constant KEY_CAR_BRAND_NAME holds the key
 * "subBrandName".
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarConditionCarSeriesModel extends BaseModel<CarConditionCarSeriesModel> {
    public static final String KEY_SERIES_IMG = "seriesImg";
    public static final String KEY_SERIES_NAME = "seriesName";
    public static final String KEY_SERIES_ID = "seriesId";
    public static final String KEY_SERIES_PRICE_LOW = "seriesPriceLow";
    public static final String KEY_SERIES_PRICE_HIGH = "seriesPriceHigh";
    public static final String KEY_CAR_NUMBER = "carNumber";
    public static final String KEY_CAR_BRAND_NAME = "subBrandName";
    public static final String KEY_SUB_SERIES_LIST = "subSeriesList";

    private String seriesImg;
    private String seriesName;
    private int seriesId;
    private double seriesPriceLow;
    private double seriesPriceHigh;
    private int carNumber;
    private String subBrandName;
    private ArrayList<CarConditionCarSubSeriesModel> subSeriesList;

    public CarConditionCarSeriesModel() {

    }

    /**
     * 车系图片
     */
    public String getSeriesImg() {
        return seriesImg;
    }

    /**
     * 车系图片
     */
    public void setSeriesImg(String seriesImg) {
        this.seriesImg = seriesImg;
    }

    /**
     * 车系名称
     */
    public String getSeriesName() {
        return seriesName;
    }

    /**
     * 车系名称
     */
    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    /**
     * 车系ID
     */
    public int getSeriesId() {
        return seriesId;
    }

    /**
     * 车系ID
     */
    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    /**
     * 最低指导价
     */
    public double getSeriesPriceLow() {
        return seriesPriceLow;
    }

    /**
     * 最低指导价
     */
    public void setSeriesPriceLow(double seriesPriceLow) {
        this.seriesPriceLow = seriesPriceLow;
    }

    /**
     * 最高指导价
     */
    public double getSeriesPriceHigh() {
        return seriesPriceHigh;
    }

    /**
     * 最高指导价
     */
    public void setSeriesPriceHigh(double seriesPriceHigh) {
        this.seriesPriceHigh = seriesPriceHigh;
    }

    /**
     * 车系下所有车型数量
     */
    public int getCarNumber() {
        return carNumber;
    }

    /**
     * 车系下所有车型数量
     */
    public void setCarNumber(int carNumber) {
        this.carNumber = carNumber;
    }

    /**
     * 所属品牌
     */
    public String getSubBrandName() {
        return subBrandName;
    }

    /**
     * 所属品牌
     */
    public void setSubBrandName(String subBrandName) {
        this.subBrandName = subBrandName;
    }

    /**
     * 车型列表
     */
    public ArrayList<CarConditionCarSubSeriesModel> getSubSeriesList() {
        return subSeriesList;
    }

    /**
     * 车型列表
     */
    public void setSubSeriesList(ArrayList<CarConditionCarSubSeriesModel> subSeriesList) {
        this.subSeriesList = subSeriesList;
    }

    @Override
    public CarConditionCarSeriesModel analyse(Object json) throws JSONException {
        if (null == json) {
            return null;
        }
        String dataStr = String.valueOf(json);
        // The input is stringified and reparsed whatever its type, so both JSON text and a
        // JSONObject work.
        JSONObject object = NBSJSONObjectInstrumentation.init(dataStr);
        seriesImg = object.optString(KEY_SERIES_IMG);
        seriesName = object.optString(KEY_SERIES_NAME);

        // A missing or non-numeric seriesId becomes 0.
        seriesId = object.optInt(KEY_SERIES_ID);

        // optDouble without a fallback gives NaN for a missing or non-numeric price, not 0. NaN
        // compares false with every number and prints as "NaN".
        seriesPriceLow = object.optDouble(KEY_SERIES_PRICE_LOW);
        seriesPriceHigh = object.optDouble(KEY_SERIES_PRICE_HIGH);
        // carNumber is 0 when the key is absent.
        carNumber = object.optInt(KEY_CAR_NUMBER);
        subBrandName = object.optString(KEY_CAR_BRAND_NAME);

        JSONArray jaSubSeriesList = object.optJSONArray(KEY_SUB_SERIES_LIST);
        // When the key is missing or not an array, subSeriesList stays as it was: null on a fresh
        // object, or the previous list on a reused one.
        if (jaSubSeriesList != null) {
            // An existing list is cleared and refilled in place, so anyone holding the list from
            // getSubSeriesList sees the new contents.
            if (subSeriesList == null) {
                subSeriesList = new ArrayList<>();
            } else {
                subSeriesList.clear();
            }
            for (int i = 0; i < jaSubSeriesList.length(); i++) {
                CarConditionCarSubSeriesModel carConditionCarSubSeriesModel = new CarConditionCarSubSeriesModel();
                // Each raw element is passed on, and the child stringifies and parses it, so an
                // element that is not an object throws JSONException there. The added value is the
                // child itself, since analyse returns this for non-null input.
                subSeriesList.add(carConditionCarSubSeriesModel.analyse(jaSubSeriesList.get(i)));
            }
        }


        return this;
    }

    @Override
    public String toString() {
        // Builds text for debugging that includes subSeriesList. Its elements print through their
        // own toString, so the output grows with the nested sub-series and cars.
        return "CarConditionCarSeriesModel{" +
                "seriesImg=" + seriesImg +
                ", seriesName='" + seriesName + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", seriesPriceLow='" + seriesPriceLow + '\'' +
                ", seriesPriceHigh='" + seriesPriceHigh + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", subBrandName='" + subBrandName + '\'' +
                ", subSeriesList='" + subSeriesList + '\'' +
                '}';
    }

}
