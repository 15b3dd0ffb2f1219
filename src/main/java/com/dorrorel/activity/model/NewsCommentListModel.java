/*
 * Parses a news comment reply. The "config" object becomes a NewsConfig holding counts and ids,
 * and each element of the "views" array becomes a NewsComments entry. Each comment reads its own
 * "layoutList" array recursively into child comments, keeping at most nine of them while recording
 * the full array length. Each analyse fills the receiver and returns it, or returns null for a
 * null argument; the outer one expects a String and the nested ones a JSONObject.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsCommentListModel extends BaseModel<NewsCommentListModel> {
    private NewsConfig newsConfig;

    /**
     * Only analyse assigns this, and only when "views" has entries. It is read through
     * getNewsCommentses, which never returns null.
     */
    private List<NewsComments> newsCommentses;


    public static final String KEY_COMMENT_VIEWS = "views";
    public static final String KEY_COMMENT_CONFIG = "config";

    public NewsConfig getNewsConfig() {
        return newsConfig;
    }

    public List<NewsComments> getNewsCommentses() {
        // Creates and keeps an empty list on first access when analyse found no comments, so
        // callers can iterate without a null check.
        if (newsCommentses == null) {
            newsCommentses = new ArrayList<>();
        }
        return newsCommentses;
    }

    @Override
    public NewsCommentListModel analyse(Object result) throws JSONException {
        NewsCommentListModel newsCommentListModel = null;
        if (result != null) {
            newsCommentListModel = this;
            JSONObject object;
            // A non-String argument raises ClassCastException, while an empty string skips parsing
            // but still returns this.
            String jsonString = (String) result;
            if (!TextUtils.isEmpty(jsonString)) {
                object = NBSJSONObjectInstrumentation.init(jsonString);
                // getJSONObject is strict: a missing or non-object "config" throws JSONException
                // and ends parsing before any comment is read. NewsConfig is an inner class, so it
                // is created against this outer instance.
                newsConfig = new NewsConfig().analyse(object.getJSONObject(KEY_COMMENT_CONFIG));
                JSONArray jsonArray = object.optJSONArray(KEY_COMMENT_VIEWS);
                int size = jsonArray == null ? 0 : jsonArray.length();
                // When "views" is missing or empty, the previous list is kept, which may be null.
                if (size > 0) {
                    newsCommentses = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        // Unlike optJSONObject, getJSONObject throws JSONException for a
                        // non-object element, which aborts the whole parse.
                        JSONObject jObject = jsonArray.getJSONObject(i);
                        newsCommentses.add(new NewsComments().analyse(jObject));
                    }
                }
            }

        }
        return newsCommentListModel;
    }

    public static class NewsComments extends BaseModel<NewsComments> {
        private String id;

        private String userId;

        private String userName;

        private String userface;

        private String layout;

        private String conts;

        private String pubTime;

        private String parentId;

        private String ups;

        private String status;

        private String fromType;

        private String ip;

        private String imgId;

        private String imgPath;

        private String imgSmallPath;

        private String fromTypeName;

        /**
         * The total number of entries in this comment's "layoutList", which can exceed the nine
         * children actually kept.
         */
        private int lenght;

        /**
         * Created once per instance and never cleared, so calling analyse twice on one object
         * appends to the children already stored.
         */
        private List<NewsComments> layoutLists = new ArrayList<>();

        public static final String KEY_COMMENT_ID = "id";

        public static final String KEY_COMMENT_USER_ID = "user_id";

        public static final String KEY_COMMENT_USER_NAME = "user_name";

        public static final String KEY_COMMENT_USERFACE = "userface";

        public static final String KEY_COMMENT_LAYOUT = "layout";

        public static final String KEY_COMMENT_CONTS = "conts";

        public static final String KEY_COMMENT_PUB_TIME = "pub_time";

        public static final String KEY_COMMENT_PARENT_ID = "parent_id";

        public static final String KEY_COMMENT_UPS = "ups";

        public static final String KEY_COMMENT_STATUS = "status";

        public static final String KEY_COMMENT_LAYOUT_LIST = "layoutList";

        public static final String KEY_COMMENT_FROM_TYPE = "from_type";

        public static final String KEY_COMMENT_IP = "ip";

        public static final String KEY_COMMENT_IMG_ID = "img_id";

        public static final String KEY_COMMENT_IMG_PATH = "img_path";

        public static final String KEY_COMMENT_IMG_SMALL_PATH = "img_s_path";

        public static final String KEY_COMMENT_FROM_TYPE_NAME = "from_typeName";

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserface() {
            return userface;
        }

        public String getLayout() {
            return layout;
        }

        public String getConts() {
            return conts;
        }

        public String getPubTime() {
            return pubTime;
        }

        public String getParentId() {
            return parentId;
        }

        public String getUps() {
            return ups;
        }

        public String getStatus() {
            return status;
        }

        public String getFromType() {
            return fromType;
        }

        public String getIp() {
            return ip;
        }

        public String getImgId() {
            return imgId;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getImgSmallPath() {
            return imgSmallPath;
        }

        public String getFromTypeName() {
            return fromTypeName;
        }

        public int getLenght() {
            return lenght;
        }

        public List<NewsComments> getLayoutLists() {
            return layoutLists;
        }

        @Override
        public NewsComments analyse(Object result) throws JSONException {
            NewsComments newsComments = null;
            if (result != null) {
                newsComments = this;
                JSONObject object = (JSONObject) result;
                // Every text field falls back to an empty string when its key is missing.
                id = object.optString(KEY_COMMENT_ID, "");
                userId = object.optString(KEY_COMMENT_USER_ID, "");
                userName = object.optString(KEY_COMMENT_USER_NAME, "");
                userface = object.optString(KEY_COMMENT_USERFACE, "");
                layout = object.optString(KEY_COMMENT_LAYOUT, "");
                conts = object.optString(KEY_COMMENT_CONTS, "");
                pubTime = object.optString(KEY_COMMENT_PUB_TIME, "");
                parentId = object.optString(KEY_COMMENT_PARENT_ID, "");
                ups = object.optString(KEY_COMMENT_UPS, "");
                status = object.optString(KEY_COMMENT_STATUS, "");
                fromType = object.optString(KEY_COMMENT_FROM_TYPE, "");
                ip = object.optString(KEY_COMMENT_IP, "");
                imgId = object.optString(KEY_COMMENT_IMG_ID, "");
                imgPath = object.optString(KEY_COMMENT_IMG_PATH, "");
                imgSmallPath = object.optString(KEY_COMMENT_IMG_SMALL_PATH, "");
                fromTypeName = object.optString(KEY_COMMENT_FROM_TYPE_NAME, "");

                JSONArray jsonArray = object.optJSONArray(KEY_COMMENT_LAYOUT_LIST);

                // Records the full array size before the cap below is applied.
                lenght = jsonArray == null ? 0 : jsonArray.length();
                JSONObject childrenObject;
                // Every element is fetched even past the cap, so a non-object element at any index
                // still throws JSONException.
                for (int i = 0; i < lenght; i++) {
                    childrenObject = jsonArray.getJSONObject(i);
                    // Keeps at most nine children. With twelve entries, lenght is 12 but
                    // layoutLists holds the first nine, and each is parsed recursively with its
                    // own capped list.
                    if (layoutLists.size() < 9) {
                        layoutLists.add(new NewsComments().analyse(childrenObject));
                    }

                }
            }

            return newsComments;
        }
    }

    /**
     * Declared non-static, so each NewsConfig is tied to an enclosing NewsCommentListModel. Its
     * static String fields are allowed because they are compile-time constants.
     */
    public class NewsConfig extends BaseModel<NewsConfig> {

        private String count;

        private String xcount;

        private String cup;

        private String cmid;

        public String getCount() {
            return count;
        }

        public String getXcount() {
            return xcount;
        }

        public String getCup() {
            return cup;
        }

        public String getCmid() {
            return cmid;
        }

        public static final String KEY_COMMENT_CONFIG_COUNT = "count";

        public static final String KEY_COMMENT_CONFIG_XCOUNT = "xcount";

        public static final String KEY_COMMENT_CONFIG_CUP = "cup";

        public static final String KEY_COMMENT_CONFIG_CMID = "cmid";

        @Override
        public NewsConfig analyse(Object result) throws JSONException {
            NewsConfig newsConfig = null;
            if (result != null) {
                newsConfig = this;
                // The cast needs a JSONObject, and each missing key becomes an empty string.
                JSONObject object = (JSONObject) result;
                count = object.optString(KEY_COMMENT_CONFIG_COUNT, "");
                xcount = object.optString(KEY_COMMENT_CONFIG_XCOUNT, "");
                cup = object.optString(KEY_COMMENT_CONFIG_CUP, "");
                cmid = object.optString(KEY_COMMENT_CONFIG_CMID, "");
            }
            return newsConfig;
        }

    }
}
