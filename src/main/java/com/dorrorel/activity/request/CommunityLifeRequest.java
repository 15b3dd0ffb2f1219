/*
 * Loads a forum list, parsed by LocalForumLoader into ForumLocalModel items, through
 * BaseCacheRequest. The constructor sets the cache-delivery flag to false, and decode or parse
 * failures come back as Volley error responses.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.loader.LocalForumLoader;
import com.dorrorel.activity.model.ForumLocalModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;

public class CommunityLifeRequest extends BaseCacheRequest<ArrayList<ForumLocalModel>> {

    /**
     * ARG_TYPE pairs with TYPE_LOCAL or TYPE_LIFE, which are held as strings rather than ints.
     */
    public static final String ARG_TYPE = "type";
    public static final String ARG_VER = "ver";
    public static final String TYPE_LIFE = "2";
    public static final String TYPE_LOCAL = "1";

    public CommunityLifeRequest(String url, RequestCallBack<ArrayList<ForumLocalModel>> requestCallBack) {
        super(url, requestCallBack);
        // Set in the constructor, so the flag is already in place before the request can be
        // queued.
        setShouldDeliverCache(false);
    }

    @Override
    protected ArrayList<ForumLocalModel> analyse(String json) throws JSONException{
        // Parsing goes to a static loader method, so this request keeps no parsing state of its
        // own.
        return LocalForumLoader.analyse(json);
    }

    @Override
    protected Response<ArrayList<ForumLocalModel>> parseNetworkResponse(NetworkResponse response) {
        Response<ArrayList<ForumLocalModel>> result;
        try {
            String json = getJson(response);
            ArrayList<ForumLocalModel> data = analyse(json);
            // No cache entry is attached, so Volley writes nothing to its cache from this parse.
            result = Response.success(data, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        }
        return result;
    }
}
