/*
 * A Gson-parsed comparison result holding a "parameters" list. afterAction derives cars from it,
 * one CarModel per CarParameters entry, and is meant to run once.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CarCompareResultModel extends BaseGsonModel {
    private List<CarModel> cars;
    @SerializedName("parameters")
    private List<CarParameters> parameters;

    public List<CarModel> getCars() {
        return cars;
    }

    public List<CarParameters> getParameters() {
        return parameters;
    }

    public void afterAction() {
        // A non-null cars means the cars list is already set, whether by an earlier call or by
        // Gson from a "cars" key, so the call throws IllegalStateException.
        if (cars != null)
            throw new IllegalStateException("已经执行过该方法,不需要再次执行");

        // With no parameters, cars stays null, and a later call will not throw.
        if (parameters != null) {
            cars = new ArrayList<>();
            for (CarParameters parameter : parameters) {
                cars.add(parameter.generateCarModel());
            }
        }
    }

    @Override
    public String toString() {
        return "CarCompareResultModel{" +
                "cars=" + cars +
                ", parameters=" + parameters +
                '}';
    }
}
