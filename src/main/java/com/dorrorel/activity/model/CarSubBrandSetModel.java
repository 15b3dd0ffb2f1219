/*
 * Turns a sub-brand set JSON object into a count and a list of CarSubBrandModel entries, after the
 * base class reads its own fields from the same object. analyse takes a JSONObject directly, or
 * any object whose string form is JSON.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSubBrandSetModel extends CarSubBrandBaseModel {
    public static final String KEY_NUMBER = "subBrandNum";
    public static final String KEY_SUB_BRANDS = "subBrands";

    private ArrayList<CarSubBrandModel> carSubBrandModels;

    public ArrayList<CarSubBrandModel> getCarSubBrandModels() {
        return carSubBrandModels;
    }

    public void setCarSubBrandModels(ArrayList<CarSubBrandModel> carSubBrandModels) {
        this.carSubBrandModels = carSubBrandModels;
    }

    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public CarSubBrandSetModel analyse(Object o) throws JSONException {
        if (o == null) {
            return null;
        }
        // A JSONObject is used as is; anything else is turned into a string and parsed, so a
        // malformed string fails before any field here is set.
        JSONObject jsonObject = o instanceof JSONObject ? (JSONObject) o : NBSJSONObjectInstrumentation.init(String.valueOf(o));
        super.analyse(jsonObject);
        number = jsonObject.optInt(KEY_NUMBER, 0);
        JSONArray subArray = jsonObject.optJSONArray(KEY_SUB_BRANDS);
        carSubBrandModels = new ArrayList<>();
        // The list is rebuilt on every call and stays empty, not null, when subBrands is missing;
        // an element that is not an object makes getJSONObject throw JSONException.
        for (int i = 0, length = subArray == null ? 0 : subArray.length(); i < length; i++) {
            carSubBrandModels.add(new CarSubBrandModel().analyse(subArray.getJSONObject(i)));
        }
        return this;
    }
}
