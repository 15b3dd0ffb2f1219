/*
 * Parses one letter group of car brands: the group's letter and a "brands" array whose objects
 * each fill a new CarBrandModel. Every analyse call builds a fresh brands list, so an earlier list
 * is replaced rather than appended to. CarBrandSetModel creates these groups.
 */
package com.dorrorel.activity.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarBrandLetterModel extends BaseModel<CarBrandLetterModel> {
    public static final String KEY_LETTER = "letter";
    public static final String KEY_BRANDS = "brands";

    private String letter;
    private ArrayList<CarBrandModel> brands;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public ArrayList<CarBrandModel> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<CarBrandModel> brands) {
        this.brands = brands;
    }

    @Override
    public CarBrandLetterModel analyse(Object json) throws JSONException {
        if (null == json) return null;
        JSONObject joCarBrandEntity = build(json);

        letter = joCarBrandEntity.optString(KEY_LETTER);
        JSONArray arr = joCarBrandEntity.optJSONArray(KEY_BRANDS);
        // A missing "brands" array gives size 0, so brands ends up as an empty list, never null.
        int size = length(arr);
        brands = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            CarBrandModel b = new CarBrandModel();
            // getJSONObject throws JSONException for an element that is not an object, and that
            // aborts the whole parse. The CarBrandModel return value is not needed because analyse
            // fills b itself.
            b.analyse(arr.getJSONObject(i));
            brands.add(b);
        }
        return this;
    }
}
