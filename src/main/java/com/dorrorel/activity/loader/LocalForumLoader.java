/*
 * Loads a fixed list of forum categories from the local_forums.txt asset on a loader background
 * thread. loadInBackground reads the file into one UTF-8 string and passes it to analyse, which
 * turns each element of the "categories" array into a ForumLocalModel. Read or parse failures are
 * printed and yield null instead of a list.
 */
package com.dorrorel.activity.loader;

import android.content.Context;
import android.content.res.AssetManager;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.model.ForumLocalModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalForumLoader extends BaseAsyncLoader<ArrayList<ForumLocalModel>> {

    public static final String KEY_CATEGORY = "categories";

    private AssetManager mAssets;

    public LocalForumLoader(Context context) {
        super(context);
        mAssets = context.getAssets();
    }

    @Override
    protected void onReleaseResources(ArrayList<ForumLocalModel> data) {
    }

    @Override
    public ArrayList<ForumLocalModel> loadInBackground() {
        // Stays null when reading or parsing throws, so callers must handle a null result as well
        // as an empty list.
        ArrayList<ForumLocalModel> models = null;
        try {
            String data = loadData();
            models = analyse(data);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

    /**
     * Lines are concatenated without separators, so the JSON must not depend on line breaks inside
     * its strings.
     */
    private String loadData() throws IOException {
        InputStream in = mAssets.open("local_forums.txt");
        BufferedReader br = new BufferedReader(new InputStreamReader(
                in, "utf-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        String data = sb.toString();
        br.close();
        in.close();
        return data;
    }

    /**
     * Null input gives null; a missing or non-array "categories" key gives an empty list, since
     * optJSONArray then returns null and length becomes 0. An element that is not an object makes
     * getJSONObject throw JSONException.
     */
    public static ArrayList<ForumLocalModel> analyse(String json) throws JSONException {
        ArrayList<ForumLocalModel> models;
        if (json == null) {
            models = null;
        } else {
            final JSONObject jobject = NBSJSONObjectInstrumentation.init(json);
            models = new ArrayList<>();
            JSONArray jsonArray = jobject.optJSONArray(KEY_CATEGORY);
            int length = jsonArray == null ? 0 : jsonArray.length();
            for (int i = 0; i < length; i++) {
                models.add(new ForumLocalModel().analyse(jsonArray.getJSONObject(i)));
            }
        }
        return models;
    }
}
