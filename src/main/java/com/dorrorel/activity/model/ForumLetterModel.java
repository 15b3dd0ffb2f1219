/*
 * Groups forum brands under an index letter and parses them from a JSONObject. analyse reads the
 * letter and the brands array and builds a ForumBrandModel for each element. Each brand in turn
 * reads its id, name, icon URL and forums array, building a ForumModel for each element. After
 * analyse, a missing array gives an empty list rather than null.
 */
package com.dorrorel.activity.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumLetterModel extends BaseModel<ForumLetterModel> {

    private String letter;

    private ArrayList<ForumBrandModel> brands;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public ArrayList<ForumBrandModel> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<ForumBrandModel> brands) {
        this.brands = brands;
    }

    @Override
    public ForumLetterModel analyse(Object obj) throws JSONException {
        if (null == obj) {
            return null;
        }
        JSONObject object = (JSONObject) obj;
        letter = object.optString(KEY_LETTER, "");
        JSONArray array = object.optJSONArray(KEY_BRANDS);
        // A missing or non-array brands value gives length 0, so brands becomes an empty list; for
        // example, an object holding only a letter key yields that letter and zero brands.
        int length = null == array ? 0 : array.length();
        brands = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // getJSONObject throws JSONException if any element is not an object, which aborts the
            // whole parse and leaves brands partly filled.
            brands.add(new ForumBrandModel().analyse(array.getJSONObject(i)));
        }
        return this;
    }

    private static final String KEY_LETTER = "letter";
    private static final String KEY_BRANDS = "brands";

    public static class ForumBrandModel extends BaseModel<ForumBrandModel> {

        private int id;

        private String name;

        private String imageUrl;

        private ArrayList<ForumModel> forumModels;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public ArrayList<ForumModel> getForumModels() {
            return forumModels;
        }

        public void setForumModels(ArrayList<ForumModel> forumModels) {
            this.forumModels = forumModels;
        }

        @Override
        public ForumBrandModel analyse(Object obj) throws JSONException {
            if (null == obj) {
                return null;
            }
            JSONObject object = (JSONObject) obj;
            // The numeric id defaults to -1 when it is absent or not a number; the image URL comes
            // from the icon key.
            id = object.optInt(KEY_ID, -1);
            name = object.optString(KEY_NAME, "");
            imageUrl = object.optString(KEY_IMAGE_URL, "");
            JSONArray array = object.optJSONArray(KEY_FORUMS);
            int length = null == array ? 0 : array.length();
            // Rebuilt on each analyse call, so a reused instance drops its earlier forums.
            forumModels = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                forumModels.add(new ForumModel().analyse(array.getJSONObject(i)));
            }
            return this;
        }

        private static final String KEY_ID = "id";
        private static final String KEY_NAME = "name";
        private static final String KEY_IMAGE_URL = "icon";
        private static final String KEY_FORUMS = "forums";
    }
}
