/*
 * Turns a post list response into PostModel objects. analyse builds a JSONObject from its
 * argument's text, takes the postList array and lets a new PostModel parse each element.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostSetModel extends BaseModel<PostSetModel> {

    public static final String KEY_POSTS = "postList";

    protected ArrayList<PostModel> postModels;

    public ArrayList<PostModel> getPostModels() {
        return postModels;
    }

    public void setPostModels(ArrayList<PostModel> postModels) {
        this.postModels = postModels;
    }

    @Override
    public PostSetModel analyse(Object object) throws JSONException {
        if (object == null) return null;

        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(String.valueOf(object));
        JSONArray array = jsonObject.optJSONArray(KEY_POSTS);
        // A missing postList gives an empty, non-null list; each call replaces the previous list.
        int length = (array == null) ? 0 : array.length();
        postModels = new ArrayList<PostModel>();
        for (int i = 0; i < length; i++) {
            // getJSONObject throws JSONException for an element that is not an object, which ends
            // the parse. It also ensures PostModel.analyse receives the JSONObject its cast needs.
            JSONObject postObject = array.getJSONObject(i);
            PostModel model = new PostModel();
            model.analyse(postObject);
            postModels.add(model);
        }
        return this;
    }
}
