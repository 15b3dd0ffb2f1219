/*
 * Parses a favorite-car reply into a status, a message and an optional list of
 * FavoriteCarInfoModel built from the carList array.
 */
package com.dorrorel.activity.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteCarDataModel extends BaseModel<FavoriteCarDataModel> {
    private static final String KEY_COLLECTSTATUS = "collectStatus";
    private static final String KEY_MSG = "msg";
    private static final String KEY_CARLIST = "carList";
    private int collectStatus;
    private String msg;
    private ArrayList<FavoriteCarInfoModel> carList;

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<FavoriteCarInfoModel> getCarList() {
        return carList;
    }

    public void setCarList(ArrayList<FavoriteCarInfoModel> carList) {
        this.carList = carList;
    }

    @Override
    public FavoriteCarDataModel analyse(Object obj) throws JSONException {
        if (obj == null) return null;
        JSONObject jsonObject = build(obj);
        collectStatus = jsonObject.optInt(KEY_COLLECTSTATUS, -1);
        msg = jsonObject.optString(KEY_MSG, "");
        JSONArray array = jsonObject.optJSONArray(KEY_CARLIST);
        // A missing or non-array carList counts as size 0.
        int size = array == null ? 0 : array.length();
        // carList is replaced only when the array has entries. For example, "carList": [] leaves
        // it as it was, which is null on a new instance, so callers must handle null.
        if (size > 0) {
            carList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                carList.add(new FavoriteCarInfoModel().analyse(array.get(i)));
            }
        }
        return this;
    }

}
