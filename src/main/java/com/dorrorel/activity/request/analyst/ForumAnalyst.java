/*
 * Parses the forums array of a response with org.json and hands each element to
 * ForumModel.analyse. This override ignores both the Gson argument and the Type given to the
 * constructor.
 */
package com.dorrorel.activity.request.analyst;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.model.ForumModel;
import com.dorrorel.activity.model.inter.GsonDeserializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumAnalyst extends SimpleAnalyst<ArrayList<ForumModel>> implements GsonDeserializer{

    private static final String KEY_FORUMS = "forums";


    public ForumAnalyst(Type p_type) {
        super(p_type);
    }



    @Override
    public ArrayList<ForumModel> analyse(Gson gson, String data) throws JSONException, JsonParseException {

        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);

        // optJSONArray gives null when the key is missing or is not an array. The length is then 0
        // and an empty list is returned.
        JSONArray array = jsonObject.optJSONArray(KEY_FORUMS);

        int length = array == null ? 0 : array.length();

        ArrayList<ForumModel> models = new ArrayList<>();

        for (int i = 0; i < length; i++) {

            // Throws JSONException if an element is not an object.
            JSONObject object = array.getJSONObject(i);

            ForumModel forumModel = new ForumModel().analyse(object);

            models.add(forumModel);
        }

        return models;
    }

    @Override
    public Map getTypeAdapters() {
        return null;
    }

    @Override
    public Map getDeserializers() {
        return null;
    }
}
