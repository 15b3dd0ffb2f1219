/*
 * A sub-series from the condition search: its name and the cars under it, each car parsed by
 * CarConditionCarModel. The constants KEY_CAR_ID and KEY_CAR_NAME hold the keys "subSeriesName"
 * and "cars", so read them by their values.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarConditionCarSubSeriesModel extends BaseModel<CarConditionCarSubSeriesModel> {
    public static final String KEY_CAR_ID = "subSeriesName";
    public static final String KEY_CAR_NAME = "cars";

    private String subSeriesName;
    private ArrayList<CarConditionCarModel> cars;


    public CarConditionCarSubSeriesModel() {

    }

    /**
     * 子车系名称
     */
    public String getSubSeriesName() {
        return subSeriesName;
    }

    /**
     * 子车系名称
     */
    public void setSubSeriesName(String subSeriesName) {
        this.subSeriesName = subSeriesName;
    }

    /**
     * 车型集合
     */
    public ArrayList<CarConditionCarModel> getCars() {
        return cars;
    }

    /**
     * 车型集合
     */
    public void setCars(ArrayList<CarConditionCarModel> cars) {
        this.cars = cars;
    }

    @Override
    public CarConditionCarSubSeriesModel analyse(Object json) throws JSONException {

        // Null input returns null without touching the fields.
        if (null == json) {
            return null;
        }
        String dataStr = String.valueOf(json);
        // The input is stringified and reparsed whatever its type, so the parent can pass the raw
        // JSONArray element.
        JSONObject object = NBSJSONObjectInstrumentation.init(dataStr);
        subSeriesName = object.optString(KEY_CAR_ID);
        JSONArray jaCars = object.optJSONArray(KEY_CAR_NAME);
        // A missing "cars" key leaves the list untouched. If the array is present, the list is
        // created or cleared and then refilled, so an empty array gives an empty, non-null list.
        if (jaCars != null) {
            if (cars == null) {
                cars = new ArrayList<>();
            } else {
                cars.clear();
            }
            for (int i = 0; i < jaCars.length(); i++) {
                CarConditionCarModel carConditionCarModel = new CarConditionCarModel();
                // A car element that is not a JSON object throws JSONException inside
                // CarConditionCarModel, and that aborts this parse and the parent's.
                cars.add(carConditionCarModel.analyse(jaCars.get(i)));
            }
        }

        return this;
    }

    @Override
    public String toString() {
        return "CarConditionCarSubSeriesModel{" +
                "subSeriesName=" + subSeriesName +
                ", cars='" + cars + '\'' +
                '}';
    }
}
