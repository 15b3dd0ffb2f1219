/*
 * Parses a paged friend activity feed from a JSON response string. analyse reads the isLast flag
 * and turns each element of contentList into a Model. Each Model holds the friend's name, icon,
 * uid and gender, plus the news text, time, links, image, type and id. getModels creates an empty
 * list on demand, so callers get a non-null list even before any parse or when the list was
 * absent.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendNewsModel extends BaseModel<FriendNewsModel> {

    private boolean isLast;

    private List<Model> models;

    public List<Model> getModels() {
        if (null == models) {
            models = new ArrayList<>();
        }
        return models;
    }

    public boolean isLast() {
        return isLast;
    }

    @Override
    public FriendNewsModel analyse(Object obj) throws JSONException {
        if (null == obj) {
            return null;
        }
        String response = (String) obj;
        if (!TextUtils.isEmpty(response)) {
            JSONObject object = NBSJSONObjectInstrumentation.init(response);
            // optInt defaults to -1, so only an isLast value of 1 gives true; for example,
            // {"isLast":1} sets true, while {"isLast":0} or {} sets false.
            isLast = 1 == object.optInt(KEY_LAST, -1);
            JSONArray array = object.optJSONArray(KEY_LIST);
            int length = length(array);
            // models is replaced only when this count is positive; with zero, the earlier list or
            // null is kept, and getModels then returns that list or a new empty one.
            if (length > 0) {
                models = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    // optJSONObject gives null for a non-object element, and Model.analyse returns
                    // null for it, so the list can hold null entries.
                    models.add(new Model().analyse(array.optJSONObject(i)));
                }
            }
        }
        return this;
    }

    public static final String KEY_LAST = "isLast";

    public static final String KEY_LIST = "contentList";

    public static class Model extends BaseModel<Model> {

        private String friendName;

        private String friendIcon;

        private String friendNews;

        private String newsTime;

        private String newsLink;

        private String newsWebLink;

        private String newsImage;

        private int type;

        private int id;

        private int friendUid;

        private int friendGender;

        public String getFriendName() {
            return friendName;
        }

        public String getFriendIcon() {
            return friendIcon;
        }

        public String getFriendNews() {
            return friendNews;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public String getNewsLink() {
            return newsLink;
        }

        public String getNewsWebLink() {
            return newsWebLink;
        }

        public String getNewsImage() {
            return newsImage;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public int getFriendUid() {
            return friendUid;
        }

        public int getFriendGender() {
            return friendGender;
        }

        @Override
        public Model analyse(Object obj) throws JSONException {
            if (null == obj) {
                return null;
            }
            JSONObject object = (JSONObject) obj;
            friendName = object.optString(KEY_FRIEND_NAME, "");
            friendIcon = object.optString(KEY_FRIEND_ICON, "");
            friendNews = object.optString(KEY_FRIEND_NEWS, "");
            newsTime = object.optString(KEY_FRIEND_NEWS_TIME, "");
            newsLink = object.optString(KEY_FRIEND_NEWS_LINK, "");
            newsWebLink = object.optString(KEY_FRIEND_NEWS_WEB_LINK, "");
            newsImage = object.optString(KEY_FRIEND_NEWS_IMAGE, "");
            // Every numeric field defaults to -1 when absent or not numeric, and every string
            // defaults to empty, so a blank object yields -1 numbers and empty texts rather than
            // nulls.
            type = object.optInt(KEY_FRIEND_TYPE, -1);
            id = object.optInt(KEY_FRIEND_ID, -1);
            friendUid = object.optInt(KEY_FRIEND_UID, -1);
            friendGender = object.optInt(KEY_FRIEND_GENDER, -1);
            return this;
        }

        public static final String KEY_FRIEND_NAME = "friendName";
        public static final String KEY_FRIEND_ICON = "friendIcon";
        public static final String KEY_FRIEND_NEWS = "friendNews";
        public static final String KEY_FRIEND_NEWS_TIME = "newsTime";
        public static final String KEY_FRIEND_NEWS_LINK = "newsLink";
        public static final String KEY_FRIEND_NEWS_WEB_LINK = "newsWebLink";
        public static final String KEY_FRIEND_NEWS_IMAGE = "newsImage";
        public static final String KEY_FRIEND_TYPE = "type";
        public static final String KEY_FRIEND_ID = "id";
        public static final String KEY_FRIEND_UID = "friendUid";
        public static final String KEY_FRIEND_GENDER = "friendGender";
    }
}
