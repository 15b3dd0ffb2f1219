/*
 * Top of the brand tree. A "letters" array becomes CarBrandLetterModel groups, and each group
 * parses its own CarBrandModel brands.
 */
package com.dorrorel.activity.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarBrandSetModel extends BaseModel<CarBrandSetModel> {
    public static final String KEY_LETTERS = "letters";
    private ArrayList<CarBrandLetterModel> letters;

    public ArrayList<CarBrandLetterModel> getLetters() {
        return letters;
    }

    @Override
    public CarBrandSetModel analyse(Object json) throws JSONException {
        if (null == json) return null;
        JSONObject joCarBrandEntity = build(json);
        JSONArray arr = joCarBrandEntity.optJSONArray(KEY_LETTERS);
        // A missing array gives size 0 and an empty, non-null list. Each call replaces the list
        // from any earlier call.
        int size = length(arr);
        letters = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            CarBrandLetterModel b = new CarBrandLetterModel();
            b.analyse(arr.getJSONObject(i));
            letters.add(b);
        }
        return this;
    }
}
