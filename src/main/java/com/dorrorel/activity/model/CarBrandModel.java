/*
 * Holds one car brand read from a JSON object: icon URL, numeric id, name, ad link, ad image, ad
 * show flag and a click statistics URL. analyse fills every field from its key and returns the
 * same instance. Missing keys fall back to org.json defaults: an empty string, 0 or false.
 */
package com.dorrorel.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CarBrandModel extends BaseModel<CarBrandModel> {
    public static final int ID_HOT = -2;
    public static final int ID_STAR = -3;
    public static final int ID_INVALID = -4;

    public static final int ID_BRAND = -6;

    private static final String KEY_ICON = "icon";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_AD_IMAGE_URL = "adImageUrl";
    private static final String KEY_AD_LINK = "adLink";
    private static final String KEY_AD_SHOW = "adShow";
    /**
     * 品牌点击数据统计url
     */
    private static final String KEY_STATISTICS_URL = "statisticsUrl";

    private String iconUrl;
    private int brandId;
    private String name;
    private String adLink;
    private String adImageUrl;
    private boolean adShow;
    private String statisticsUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdLink() {
        return adLink;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public boolean isAdShow() {
        return adShow;
    }

    public String getStatisticsUrl() {
        return statisticsUrl;
    }

    @Override
    public CarBrandModel analyse(Object json) throws JSONException {
        if (null == json) return null;
        // build accepts either the JSONObject passed by CarBrandLetterModel or raw JSON text.
        JSONObject joCarBrandEntity = build(json);
        iconUrl = joCarBrandEntity.optString(KEY_ICON);
        // optInt is called without a fallback, so a missing or non-numeric id becomes 0, not
        // INTEGER_DEFAULT.
        brandId = joCarBrandEntity.optInt(KEY_ID);
        name = joCarBrandEntity.optString(KEY_NAME);
        adLink = joCarBrandEntity.optString(KEY_AD_LINK);
        adImageUrl = joCarBrandEntity.optString(KEY_AD_IMAGE_URL);
        // org.json also accepts the strings "true" and "false" here, ignoring case. Any other
        // value or a missing key gives false.
        adShow = joCarBrandEntity.optBoolean(KEY_AD_SHOW);
        statisticsUrl = joCarBrandEntity.optString(KEY_STATISTICS_URL);
        return this;
    }
}
