/*
 * Parses the "subSeries" array of a car-list response, turning each element into a
 * CarSeriesSubModel and collecting them in order.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 (车款列表)
 */
public class CarListModel extends BaseModel<CarListModel> {
    private static final String KEY_SUB_SERIES = "subSeries";
    private ArrayList<CarSeriesSubModel> seriesSubModels;

    public ArrayList<CarSeriesSubModel> getSeriesSubModels() {
        return seriesSubModels;
    }

    @Override
    public CarListModel analyse(Object o) throws JSONException {
        if (o == null) {
            return null;
        } else {
            String dataString = String.valueOf(o);
            JSONObject json = NBSJSONObjectInstrumentation.init(dataString);
            JSONArray ja = json.optJSONArray(KEY_SUB_SERIES);

            // A missing or non-array "subSeries" gives length 0, so the result is an empty list
            // rather than null.
            int length = ja == null ? 0 : ja.length();
            // A new list on every call, so a second analyse replaces the earlier entries instead
            // of adding to them.
            seriesSubModels = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // Each element must be a JSON object, or getJSONObject throws JSONException
                // partway through the list.
                seriesSubModels.add(new CarSeriesSubModel().analyse(ja.getJSONObject(i)));
            }
        }
        return this;
    }
}
