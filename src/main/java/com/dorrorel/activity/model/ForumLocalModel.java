/*
 * Parses a category of forums from a JSONObject: the categoryName key becomes the category, and
 * each object in the forums array becomes a ForumModel, with a missing array giving an empty list.
 */
package com.dorrorel.activity.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumLocalModel extends BaseModel<ForumLocalModel> {

    private String category;

    private ArrayList<ForumModel> forumModels;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ArrayList<ForumModel> getForumModels() {
        return forumModels;
    }

    public void setForumModels(ArrayList<ForumModel> forumModels) {
        this.forumModels = forumModels;
    }

    @Override
    public ForumLocalModel analyse(Object obj) throws JSONException {
        if (null == obj) {
            return null;
        }
        JSONObject object = (JSONObject) obj;
        category = object.optString(KEY_CATEGORY, "");
        JSONArray array = object.optJSONArray(KEY_FORUMS);
        int length = null == array ? 0 : array.length();
        forumModels = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // ForumModel accepts either forumId/forumName or id/name keys, so entries in either
            // form parse here; a non-object element throws JSONException.
            forumModels.add(new ForumModel().analyse(array.getJSONObject(i)));
        }
        return this;
    }

    private static final String KEY_CATEGORY = "categoryName";
    private static final String KEY_FORUMS = "forums";
}
