package com.dorrorel.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One hot search entry of SearchAdModel's "result" list: a car series, opened by id and shown by
 * name.
 */
public class SearchAdItemModel extends BaseModel<SearchAdItemModel> {
    public static final String KEY_SERIES_ID = "seriesId";
    public static final String KEY_SERIES_NAME = "seriesName";

    private int seriesId;
    private String seriesName;

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    @Override
    public SearchAdItemModel analyse(Object json) throws JSONException {
        if (null == json) return null;
        JSONObject obj = build(json);
        seriesId = obj.optInt(KEY_SERIES_ID, INTEGER_DEFAULT);
        seriesName = obj.optString(KEY_SERIES_NAME, STR_DEFAULT);
        return this;
    }
}
