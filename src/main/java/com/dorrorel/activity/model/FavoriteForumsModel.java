/*
 * Parses a favorited-forums reply into a success flag, a message and a list of ForumModel built
 * from the forums array.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子收藏的list数据类
 */
public class FavoriteForumsModel extends BaseModel<FavoriteForumsModel> {

    private static final String KEY_MESSAGE = "msg";
    private static final String KEY_STATUS = "status";
    private static final String KEY_FORUMS = "forums";

    private String message;
    private ArrayList<ForumModel> forums;
    private boolean success;

    public ArrayList<ForumModel> getForums() {
        return forums;
    }

    public void setForums(ArrayList<ForumModel> forums) {
        this.forums = forums;
    }

    @Override
    public FavoriteForumsModel analyse(Object obj) throws JSONException {
        if (obj == null) return null;
        String json = String.valueOf(obj);
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);

        // optInt without a fallback gives 0 for a missing key, so success is true only when status
        // is exactly 1.
        success = jsonObject.optInt(KEY_STATUS) == 1;
        message = jsonObject.optString(KEY_MESSAGE, "");

        JSONArray jsonArray = jsonObject.optJSONArray(KEY_FORUMS);

        // A missing or non-array forums key counts as length 0.
        int length = (jsonArray == null) ? 0 : jsonArray.length();


        // A new list is always made, so after analyse getForums returns an empty list, never null,
        // when forums is absent.
        forums = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // getJSONObject throws JSONException for an entry that is not an object, which ends
            // the whole parse.
            JSONObject forumJSON = jsonArray.getJSONObject(i);
            ForumModel forumModel = new ForumModel().analyse(forumJSON);
            forums.add(forumModel);
        }

        return this;
    }
}
