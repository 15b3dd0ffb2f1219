/*
 * Parses a JSON response of status, message and a data object into one flat model: a top image
 * URL, its content text and a list of series entries. The outer analyse reads status and msg, then
 * hands the data object to an inner CarEasyChooseDetailModelData. That inner parser writes
 * topImageUrl, topImageContent and seriesList straight into the enclosing instance. Each series
 * entry is parsed by its own CarEasyChooseDetailModelSeries. Each analyse accepts a JSONObject, or
 * any other object whose String.valueOf form is passed to NBSJSONObjectInstrumentation.init.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarEasilyFindDetailModel extends BaseModel<CarEasilyFindDetailModel> {

    /**
     * The outer keys, the data keys and the per-series keys are read by the three analyse methods
     * in turn.
     */
    private static final String KEY_MSG = "msg";
    private static final String KEY_STATUS = "status";
    private static final String KEY_DATA = "data";

    // CarEasyChooseDetailModelData
    private static final String KEY_TOP_IMAGE_URL = "mapImage";
    private static final String KEY_TOP_IMAGE_CONTENT = "content";
    private static final String KEY_SERIALS_LIST = "seriesList";

    // CarEasyChooseDetailModelSeries
    private static final String KEY_SERIALS_ID = "seriesId";
    private static final String KEY_SERIALS_NAME = "seriesName";
    private static final String KEY_SERIALS_IMAGE = "seriesImage";
    private static final String KEY_SERIALS_GUIDE_PRICE = "guidePrice";
    private static final String KEY_SERIALS_SALE_TYPE = "saleType";
    private static final String KEY_SERIALS_REASON = "reason";
    private static final String KEY_SERIALS_RATE = "rate";

    /**
     * Stays 0 when the status key is absent, since optInt falls back to 0.
     */
    private int status;
    private String msg;
    /**
     * Set only by CarEasyChooseDetailModelData.analyse. It stays null when the response has no
     * data object, because that analyse returns early on null.
     */
    private List<CarEasyChooseDetailModelSeries> seriesList;
    private String topImageUrl;
    private String topImageContent;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    public String getTopImageContent() {
        return topImageContent;
    }

    public List<CarEasyChooseDetailModelSeries> getSeriesList() {
        return seriesList;
    }

    /**
     * Non-static inner class, so each instance belongs to an outer model. Its analyse fills only
     * the entry's own fields and returns the entry itself. city is never read from JSON and
     * changes only through setCity.
     */
    public class CarEasyChooseDetailModelSeries extends BaseModel<CarEasyChooseDetailModelSeries> {
        private int seriesId;
        private String seriesName;
        private String seriesImage;
        private String guidePrice;
        private int saleType;
        private String reason;
        private float rate;
        private String city;


        public CarEasyChooseDetailModelSeries() {
            super();
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(int seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getSeriesImage() {
            return seriesImage;
        }

        public String getGuidePrice() {
            return guidePrice;
        }

        public void setGuidePrice(String guidePrice) {
            this.guidePrice = guidePrice;
        }


        public int getSaleType() {
            return saleType;
        }

        public String getReason() {
            return reason;
        }

        public float getRate() {
            return rate;
        }

        @Override
        public CarEasyChooseDetailModelSeries analyse(Object result) throws JSONException {
            if (result == null) return null;
            JSONObject jsonObject;

            if (result instanceof JSONObject) {
                jsonObject = (JSONObject) result;
            } else {
                jsonObject = NBSJSONObjectInstrumentation.init(String.valueOf(result));
            }
            seriesId = jsonObject.optInt(KEY_SERIALS_ID);
            seriesImage = jsonObject.optString(KEY_SERIALS_IMAGE);
            seriesName = jsonObject.optString(KEY_SERIALS_NAME);
            guidePrice = jsonObject.optString(KEY_SERIALS_GUIDE_PRICE);
            saleType = jsonObject.optInt(KEY_SERIALS_SALE_TYPE);
            // optDouble yields NaN for a missing or non-numeric rate, so rate becomes Float.NaN
            // rather than 0 in that case.
            rate = (float) jsonObject.optDouble(KEY_SERIALS_RATE);
            reason = jsonObject.optString(KEY_SERIALS_REASON);
            return this;
        }
    }

    /**
     * Exists only to parse the data object. It keeps no fields of its own and writes into the
     * enclosing CarEasilyFindDetailModel.
     */
    public class CarEasyChooseDetailModelData extends BaseModel<CarEasyChooseDetailModelData> {

        public CarEasyChooseDetailModelData() {
            super();
        }

        @Override
        public CarEasyChooseDetailModelData analyse(Object result) throws JSONException {
            if (result == null) return null;
            JSONObject jsonObject;
            JSONArray jsonSeries;

            if (result instanceof JSONObject) {
                jsonObject = (JSONObject) result;
            } else {
                jsonObject = NBSJSONObjectInstrumentation.init(String.valueOf(result));
            }
            topImageUrl = jsonObject.optString(KEY_TOP_IMAGE_URL);
            topImageContent = jsonObject.optString(KEY_TOP_IMAGE_CONTENT);

            jsonSeries = jsonObject.optJSONArray(KEY_SERIALS_LIST);
            // A missing seriesList, or one that is not an array, gives size 0. seriesList then
            // ends up an empty list rather than null.
            int size = jsonSeries == null ? 0 : jsonSeries.length();
            seriesList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // An element that is not a JSON object gives null from optJSONObject, and the
                // series analyse then returns null. For example, [{...}, 5] yields a list of two
                // entries with the second one null.
                seriesList.add(new CarEasyChooseDetailModelSeries().analyse(jsonSeries.optJSONObject(i)));
            }
            return this;
        }
    }

    @Override
    public CarEasilyFindDetailModel analyse(Object result) throws JSONException {
        // Returns null for null input. Otherwise it returns this after filling status, msg and the
        // data part.
        if (result == null) return null;
        JSONObject jsonObject;

        if (result instanceof JSONObject) {
            jsonObject = (JSONObject) result;
        } else {
            jsonObject = NBSJSONObjectInstrumentation.init(String.valueOf(result));
        }
        status = jsonObject.optInt(KEY_STATUS);
        msg = jsonObject.optString(KEY_MSG);

        // The data part fills topImageUrl, topImageContent and seriesList of this model
        new CarEasyChooseDetailModelData().analyse(jsonObject.optJSONObject(KEY_DATA));
        return this;
    }
}
