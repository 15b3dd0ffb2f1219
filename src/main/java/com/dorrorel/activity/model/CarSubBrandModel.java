/*
 * Parses a sub-brand's count, id, name and series array, turning the series into CarSeriesModel
 * objects. Every parsed series goes into carSeriesModels, and those whose isSale is true are also
 * added to inSaleCarSeriesModels. The second list is therefore an ordered subset holding the same
 * instances. Both lists are rebuilt on each analyse call.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSubBrandModel extends BaseModel<CarSubBrandModel> {
    public static final String KEY_NUMBER = "seriesNum";
    public static final String KEY_ID     = "subBrandId";
    public static final String KEY_NAME   = "subBrandName";
    public static final String KEY_SERIES = "series";

    /**
     * Series count as the response gives it; it is not checked against the length of the series
     * array.
     */
    private int                      number;
    private int                      subBrandId;
    private String                   name;
    private ArrayList<CarSeriesModel> carSeriesModels;
    /**
     * Holds the same objects as carSeriesModels, so a change made through one list shows in the
     * other.
     */
    private ArrayList<CarSeriesModel> inSaleCarSeriesModels;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSubBrandId() {
        return subBrandId;
    }

    public void setSubBrandId(int subBrandId) {
        this.subBrandId = subBrandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CarSeriesModel> getCarSeriesModels() {
        return carSeriesModels;
    }

    public void setCarSeriesModels(ArrayList<CarSeriesModel> carSeriesModels) {
        this.carSeriesModels = carSeriesModels;
    }

    public ArrayList<CarSeriesModel> getInSaleCarSeriesModels() {
        return inSaleCarSeriesModels;
    }

    @Override
    public CarSubBrandModel analyse(Object o) throws JSONException {
        if (null == o) {
            return null;
        }

        JSONObject jo;
        if (o instanceof JSONObject) {
            jo = (JSONObject) o;
        } else {
            jo = NBSJSONObjectInstrumentation.init(String.valueOf(o));
        }
        number = jo.optInt(KEY_NUMBER, 0);
        // An absent id defaults to -1, an absent count to 0 and an absent name to "".
        subBrandId = jo.optInt(KEY_ID, -1);
        name = jo.optString(KEY_NAME, "");
        JSONArray ja = jo.optJSONArray(KEY_SERIES);
        // A missing series array gives a count of 0 and two empty, non-null lists.
        int index, count = null == ja ? 0 : ja.length();
        carSeriesModels = new ArrayList<>();
        inSaleCarSeriesModels = new ArrayList<>();
        for (index = 0; index < count; index++) {
            // getJSONObject throws JSONException on a non-object element, and that aborts the
            // whole parse.
            CarSeriesModel csm = new CarSeriesModel().analyse(ja.getJSONObject(index));
            carSeriesModels.add(csm);
            if (csm.isSale()) {
                inSaleCarSeriesModels.add(csm);
            }
        }
        return this;
    }
}
