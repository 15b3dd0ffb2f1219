/*
 * Holds one series entry of the car-market list, with an id, name, image and guide price, read
 * from a JSONObject with defaults for missing keys.
 */
package com.dorrorel.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 (车市)
 */
public class CarMarketModel extends BaseModel<CarMarketModel>{

    public static final String KEY_SERIES_ID = "seriesId";
    public static final String KEY_SERIES_NAME = "seriesName";
    public static final String KEY_SERIES_IMAGE = "seriesImage";
    /**
     * Key whose value fills guidePrice.
     */
    public static final String KEY_SERIE_PRICEL = "guidePrice";
    private int seriesId;
    private String seriesName;
    private String seriesImage;
    private String guidePrice;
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

    public void setSeriesImage(String seriesImage) {
        this.seriesImage = seriesImage;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    @Override
    public CarMarketModel analyse(Object object) throws JSONException {
        if (object == null) {
            return null;
        } else {
            // The input is cast rather than parsed, so it must already be a JSONObject; a JSON
            // string throws ClassCastException here, unlike the models that parse text.
            JSONObject json = (JSONObject) object;
            // A missing series id gives -1, and missing strings give "", so -1 marks an entry
            // without an id.
            this.seriesId = json.optInt(KEY_SERIES_ID, -1);
            this.seriesName = json.optString(KEY_SERIES_NAME, "");
            this.seriesImage = json.optString(KEY_SERIES_IMAGE, "");
            this.guidePrice = json.optString(KEY_SERIE_PRICEL, "");
        }
        return this;
    }
}
