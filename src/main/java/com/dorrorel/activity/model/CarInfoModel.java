/*
 * Parses one car trim's display data from JSON: its name, image URL, web link, price and lowest
 * price, image count, parent series id and collected flag. The input is turned into a JSONObject
 * by the inherited build helper and then read field by field with defaults for missing keys.
 * Setters let callers change most values after parsing, but name and parent series id can only
 * come from analyse.
 */
package com.dorrorel.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 (车款信息)
 */
public class CarInfoModel extends BaseModel<CarInfoModel> {

    private static final String KEY_NAME = "carName";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_WEB_LINK = "webLink";
    private static final String KEY_PRICE = "price";
    private static final String KEY_LOWEST_PRICE = "lowestPrice";
    private static final String KEY_IMAGE_NUMBER = "imageCount";
    private static final String KEY_PARENT_SERIES_ID = "pSeriesId";
    private static final String KEY_ISCOLLECTED = "isCollected";
    private String name;
    private String imageUrl;
    private String webLink;
    private String price;
    private String lowestPrice;
    private int imageNumber;
    private int parentSeriesId;
    /**
     * Kept as an int flag rather than a boolean; analyse sets 0 when "isCollected" is absent.
     */
    private int isCollected;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public int getImageNumber() {
        return imageNumber;
    }

    public void setImageNumber(int imageNumber) {
        this.imageNumber = imageNumber;
    }

    /**
     * There is no setter, so this value only ever comes from analyse.
     */
    public int getParentSeriesId() {
        return parentSeriesId;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    @Override
    public CarInfoModel analyse(Object object) throws JSONException {
        // A null input returns null, not this.
        if (object == null) {
            return null;
        } else {
            // The inherited build helper turns the input into the JSONObject that is read below.
            JSONObject json = build(object);
            // optString returns "" for a missing key, so the string fields are non-null after
            // analyse.
            this.name = json.optString(KEY_NAME);
            this.imageUrl = json.optString(KEY_IMAGE);
            this.webLink = json.optString(KEY_WEB_LINK);
            this.price = json.optString(KEY_PRICE);
            this.lowestPrice = json.optString(KEY_LOWEST_PRICE);
            // Image count and parent series id fall back to 0 when missing or not numeric.
            this.imageNumber = json.optInt(KEY_IMAGE_NUMBER);
            this.parentSeriesId = json.optInt(KEY_PARENT_SERIES_ID);
            // The explicit default of 0 means an absent flag reads the same as a value of 0.
            this.isCollected = json.optInt(KEY_ISCOLLECTED,0);

        }
        return this;
    }
}
