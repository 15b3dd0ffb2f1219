/*
 * Gson-bound record that maps the JSON keys car_washing, high, low and text_day onto String
 * fields. Each field can be read or written directly or through its matching getter and setter.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class UseCarWeatherEntity extends Entity {
    @SerializedName("car_washing")
    public String carWashing;
    /**
     * High and low stay as the raw JSON strings and are not parsed here, so callers must convert
     * them before comparing.
     */
    @SerializedName("high")
    public String high;
    @SerializedName("low")
    public String low;
    @SerializedName("text_day")
    public String textDay;

    public String getCarWashing() {
        return carWashing;
    }

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }

    public String getTextDay() {
        return textDay;
    }

    public void setCarWashing(String carWashing) {
        this.carWashing = carWashing;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public void setTextDay(String textDay) {
        this.textDay = textDay;
    }
}
