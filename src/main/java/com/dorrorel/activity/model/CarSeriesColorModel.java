package com.dorrorel.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One body colour of a car series (CarSeriesInfoModel's "imageColor"): the swatch colour, the
 * series image in that colour, and whether the swatch is the selected one.
 */
public class CarSeriesColorModel extends BaseModel<CarSeriesColorModel> {
    public static final String KEY_RGB_COLOR = "color";
    public static final String KEY_IMAGE_URL = "imageUrl";

    /**
     * In a form Color.parseColor reads, e.g. "#FF0000".
     */
    private String rgbColor;
    private String imageUrl;
    private boolean selected;

    public String getRgbColor() {
        return rgbColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public CarSeriesColorModel analyse(Object o) throws JSONException {
        if (null == o) return null;
        JSONObject jo = build(o);
        rgbColor = jo.optString(KEY_RGB_COLOR);
        imageUrl = jo.optString(KEY_IMAGE_URL);
        return this;
    }
}
