/*
 * Parses one sub-series entry: its engine text, id, name and the array of cars under it. Each
 * CarModel is parsed on its own and then given this sub-series' id and name, so each car carries
 * its parent's identity without holding a reference to it.
 */
package com.dorrorel.activity.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSeriesSubModel extends BaseModel<CarSeriesSubModel> {
    public static final String KEY_ENGINE          = "engine";
    public static final String KEY_SUB_SERIES_ID   = "subSeriesId";
    public static final String KEY_SUB_SERIES_NAME = "subSeriesName";
    public static final String KEY_CARS            = "cars";

    private String               engine;
    private ArrayList<CarModel> carModels;
    private String               subSeriesName;
    private int                  subSeriesId;

    public ArrayList<CarModel> getCarModels() {
        return carModels;
    }

    @Override
    public CarSeriesSubModel analyse(Object o) throws JSONException {
        if (null == o) {
            return null;
        }

        JSONObject jo = build(o);
        engine = jo.optString(KEY_ENGINE);
        // An absent id becomes -1, which still passes the nonzero check below; only an explicit 0
        // is not copied to the cars.
        subSeriesId = jo.optInt(KEY_SUB_SERIES_ID, -1);
        // The null fallback lets the later null check skip copying a missing name.
        subSeriesName = jo.optString(KEY_SUB_SERIES_NAME, null);
        JSONArray ja = jo.optJSONArray(KEY_CARS);
        int index, count = length(ja);
        // A fresh list is built on each call, and it is empty when the cars array is absent.
        carModels = new ArrayList<>();
        for (index = 0; index < count; index++) {
            CarModel carModel = new CarModel().analyse(ja.getJSONObject(index));
            if (subSeriesId != 0) {
                carModel.setSubSeriesId(subSeriesId);
            }
            if (subSeriesName != null) {
                carModel.setSubSeriesName(subSeriesName);
            }
            carModels.add(carModel);
        }
        return this;
    }

    public String getEngine() {
        return engine;
    }

    public String getSubSeriesName() {
        return subSeriesName;
    }

    public int getSubSeriesId() {
        return subSeriesId;
    }
}
