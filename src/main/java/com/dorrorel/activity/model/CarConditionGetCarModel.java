/*
 * Builds one car-condition filter result from a JSON object or its text: two counts and a list of
 * series entries. Each element of the "series" array is parsed by CarConditionCarSeriesModel and
 * wrapped in its own one-element inner list. The instance can be reused, because analyse clears
 * and refills the existing series list rather than replacing it.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * (车况)
 */
public class CarConditionGetCarModel extends BaseModel<CarConditionGetCarModel> {
    public static final String KEY_SERIES_NUM = "seriesNum";
    public static final String KEY_CAR_NUM = "carNum";
    public static final String KEY_SERIES = "series";
    private int seriesNum;
    private int carNum;
    /**
     * A list of lists in which analyse puts exactly one parsed entry per inner list, one inner
     * list for each element of the "series" array.
     */
    private ArrayList<ArrayList<CarConditionCarSeriesModel>> series;

    public int getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(int seriesNum) {
        this.seriesNum = seriesNum;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public ArrayList<ArrayList<CarConditionCarSeriesModel>> getSeries() {
        return series;
    }

    public void setSeries(ArrayList<ArrayList<CarConditionCarSeriesModel>> series) {
        this.series = series;
    }

    @Override
    public CarConditionGetCarModel analyse(Object object) throws JSONException {
        if (object == null) {
            return null;
        } else {
            // The input goes through String.valueOf, so a JSONObject and a JSON string are both
            // accepted and are parsed again from text.
            String dataString = String.valueOf(object);
            JSONObject json = NBSJSONObjectInstrumentation.init(dataString);
            // optInt yields 0 when the key is missing or not numeric, so a 0 count cannot be told
            // apart from an absent one.
            seriesNum = json.optInt(CarConditionGetCarModel.KEY_SERIES_NUM);
            carNum = json.optInt(CarConditionGetCarModel.KEY_CAR_NUM);

            JSONArray jaSeries = json.optJSONArray(CarConditionGetCarModel.KEY_SERIES);
            // If "series" is absent, the field keeps the entries from an earlier call, or stays
            // null on a fresh instance.
            if (jaSeries != null) {
                // Clearing rather than reallocating keeps the same list object. A second analyse
                // on this instance does not append to the first call's entries, for example 3 then
                // 2 elements leaves 2.
                if (series == null) {
                    series = new ArrayList<>();
                } else {
                    series.clear();
                }

                for (int i = 0; i < jaSeries.length(); i++) {
                    ArrayList<CarConditionCarSeriesModel> alItems = new ArrayList<>();
                    CarConditionCarSeriesModel seriesModel = new CarConditionCarSeriesModel();
                    // The element is passed as-is, and whatever the series model's analyse returns
                    // is added to the inner list.
                    Object obj = jaSeries.get(i);
                    alItems.add(seriesModel.analyse(obj));
                    series.add(alItems);
                }
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return "CarConditionGetCarModel{" +
                "seriesNum=" + seriesNum +
                ", carNum='" + carNum + '\'' +
                ", series='" + series + '\'' +
                '}';
    }
}
