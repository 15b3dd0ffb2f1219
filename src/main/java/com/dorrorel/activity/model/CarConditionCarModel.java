/*
 * One car row from the condition search, read from a JSON object: id, name, guide price, engine
 * and transmission. Price, engine and transmission are kept as the strings the server sends, with
 * no numeric parsing.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class CarConditionCarModel extends BaseModel<CarConditionCarModel> {
    public static final String KEY_CAR_ID = "carId";
    public static final String KEY_CAR_NAME = "carName";
    public static final String KEY_CAR_PRICE = "carPrice";
    public static final String KEY_ENGINE = "engine";
    public static final String KEY_TRANSMISSION = "transmission";

    private int carId;
    private String carName;
    private String carPrice;
    private String engine;
    private String transmission;

    public CarConditionCarModel() {

    }

    /**
     * 车型ID
     */
    public int getCarId() {
        return carId;
    }

    /**
     * 车型ID
     */
    public void setCarId(int carId) {
        this.carId = carId;
    }

    /**
     * 车型名称
     */
    public String getCarName() {
        return carName;
    }

    /**
     * 车型名称
     */
    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * 指导价
     */
    public String getCarPrice() {
        return carPrice;
    }

    /**
     * 指导价
     */
    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    /**
     * 排量
     */
    public String getEngine() {
        return engine;
    }

    /**
     * 排量
     */
    public void setEngine(String engine) {
        this.engine = engine;
    }

    /**
     * 变速箱
     */
    public String getTransmission() {
        return transmission;
    }

    /**
     * 变速箱
     */
    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    @Override
    public CarConditionCarModel analyse(Object json) throws JSONException {
        // Null input returns null without touching the fields, so a caller that stores the result
        // may store null.
        if (null == json) {
            return null;
        }
        // The input is always turned into text and parsed again, even when a JSONObject is passed,
        // unlike BaseModel.build, which reuses an existing object.
        String dataStr = String.valueOf(json);
        JSONObject object = NBSJSONObjectInstrumentation.init(dataStr);
        // A missing or non-numeric carId becomes 0. Missing string keys become empty strings,
        // never null.
        carId = object.optInt(KEY_CAR_ID);
        carName = object.optString(KEY_CAR_NAME);

        carPrice = object.optString(KEY_CAR_PRICE);

        engine = object.optString(KEY_ENGINE);
        transmission = object.optString(KEY_TRANSMISSION);

        return this;
    }

    @Override
    public String toString() {
        // Builds text for debugging. carId is printed bare, and the string fields are printed
        // inside quotes.
        return "CarConditionCarModel{" +
                "carId=" + carId +
                ", carName='" + carName + '\'' +
                ", carPrice='" + carPrice + '\'' +
                ", engine='" + engine + '\'' +
                ", transmission='" + transmission + '\'' +
                '}';
    }

}
