/*
 * Holds one car series entry parsed from a JSON object: id, name, icon, price text and an on-sale
 * flag. It also holds level and hot number values, which only the setters change. CarSubBrandModel
 * uses isSale to pick out on-sale series.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class CarSeriesModel extends BaseModel<CarSeriesModel> {
    public static final String KEY_ID        = "seriesId";
    public static final String KEY_NAME      = "seriesName";
    public static final String KEY_ICON      = "seriesIcon";
    public static final String KEY_PRICE     = "seriesPrice";
    public static final String KEY_SALE      = "isSale";

    private String  iconUrl;
    private int     seriesId;
    private String  seriesName;
    private String  price;
    private boolean sale;
    /**
     * Stays at -1 until a caller sets it, because analyse never touches level or hotNumber.
     */
    private int     level = -1;
    private int     hotNumber = -1;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSale() {
        return sale;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public int getHotNumber() {
        return hotNumber;
    }

    public void setHotNumber(int hotNumber) {
        this.hotNumber = hotNumber;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Null input gives null. A JSONObject is read directly, and any other object is parsed from
     * its string form.
     */
    @Override
    public CarSeriesModel analyse(Object o) throws JSONException {
        if (null == o) {
            return null;
        }

        JSONObject jo;
        if (o instanceof JSONObject) {
            jo = (JSONObject) o;
        } else {
            jo = NBSJSONObjectInstrumentation.init(String.valueOf(o));
        }
        // Absent strings fall back to "" and an absent id to -1, so a missing id can be told apart
        // from a real one.
        iconUrl = jo.optString(KEY_ICON, "");
        seriesId = jo.optInt(KEY_ID, -1);
        seriesName = jo.optString(KEY_NAME, "");
        price = jo.optString(KEY_PRICE, "");
        // Only a value of exactly 1 counts as on sale.
        sale = jo.optInt(KEY_SALE) == 1;
        return this;
    }
}
