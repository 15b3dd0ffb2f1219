/*
 * Adds only constants on top of SimpleRequest: ACTION_ strings to pair with ARG_ACTION, and
 * parameter key strings. Both constructors pass the callback and clazz through unchanged, so
 * parsing and the use of clazz stay with SimpleRequest.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

public class FavoriteRequest extends SimpleRequest{

    public static final String ACTION_ADD = "add";
    public static final String ACTION_DEL = "del";
    public static final String ACTION_VIEW = "view";

    public static final String ARG_ACTION = "action";
    public static final String ARG_CAR_ID = "carId";
    public static final String ARG_FORUM_ID = "forumId";
    public static final String ARG_LIMIT = "limit";
    public static final String ARG_NEWS_ID = "newsId";
    public static final String ARG_OFFSET = "offset";
    public static final String ARG_POST_ID = "postId";
    public static final String ARG_SERIES_ID = "seriesId";
    public static final String ARG_UID = "uid";
    public static final String ARG_VER = "ver";

    /**
     * This form leaves the HTTP method to SimpleRequest; the other constructor takes it
     * explicitly.
     */
    public FavoriteRequest(String url, RequestCallBack<BaseModel> requestCallBack, Class clazz) {
        super(url, requestCallBack, clazz);
    }

    public FavoriteRequest(int method, String url, RequestCallBack<BaseModel> requestCallBack, Class clazz) {
        super(method, url, requestCallBack, clazz);
    }
}
