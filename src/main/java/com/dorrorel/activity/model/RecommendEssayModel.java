/*
 * Parses a JSON array string of recommended essays into a list of EssayModel entries, one per
 * array element. The outer model is a container. analyse replaces its list when the array has
 * elements, while getModels and addAll create the list lazily so it is never null to callers.
 * EssayModel is an inner, non-static class, so each entry is bound to an outer instance.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendEssayModel extends BaseModel<RecommendEssayModel> {
    private List<EssayModel> models;

    public List<EssayModel> getModels() {
        if (models == null)
            models = new ArrayList<EssayModel>();
        return models;
    }

    /**
     * The given entries are appended. A null argument is ignored, but it still leaves an empty
     * list in place of a null one.
     */
    public void addAll(List<EssayModel> notitys) {
        if (models == null)
            models = new ArrayList<EssayModel>();
        if (notitys != null)
            models.addAll(notitys);
    }

    @Override
    public RecommendEssayModel analyse(Object obj) throws JSONException {
        if (obj == null)
            return null;
        // The input must be a String, or a ClassCastException is thrown; an empty string returns
        // this with the list unchanged.
        String result = (String) obj;
        if (TextUtils.isEmpty(result))
            return this;
        EssayModel model = null;
        JSONArray jarray = NBSJSONArrayInstrumentation.init(result);
        int len = length(jarray);
        // A zero-length array keeps the previous list, while a non-empty one replaces it.
        if (len > 0) {
            models = new ArrayList<EssayModel>();
            for (int i = 0; i < len; i++) {
                model = new EssayModel();
                // optJSONObject yields null for a non-object element, EssayModel.analyse then
                // returns null, and that null is added to the list.
                models.add(model.analyse(jarray.optJSONObject(i)));
            }
        }
        return this;
    }

    /**
     * This is a non-static inner class, so new EssayModel() inside analyse binds each entry to the
     * container that created it.
     */
    public class EssayModel extends BaseModel<EssayModel> {
        public static final String KEY_PUSH_TYPE = "pushType";
        public static final String KEY_ID = "id";
        public static final String KEY_IMAGE_URL = "imgURL";
        public static final String KEY_PUSH_LINK = "pushLink";
        public static final String KEY_PUSH_WEB_LINK = "pushWebLink";
        public static final String KEY_PUSH_TITLE = "pushTitle";
        public static final String KEY_PUSH_TIME = "pushTime";
        public static final String KEY_DESCRIBE = "describe";
        public static final String KEY_PAGE_NUM = "pageNum";
        private int pushType;
        private int id;
        private String imgURL;
        private String pushLink;
        private String pushWebLink;
        private String pushTitle;
        private int pushTime;
        private String describe;
        private int pageNum;

        public int getPushType() {
            return pushType;
        }

        public int getId() {
            return id;
        }

        public String getImgURL() {
            return imgURL;
        }

        public String getPushLink() {
            return pushLink;
        }

        public String getPushWebLink() {
            return pushWebLink;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public int getPushTime() {
            return pushTime;
        }

        public String getDescribe() {
            return describe;
        }

        public int getPageNum() {
            return pageNum;
        }

        @Override
        public EssayModel analyse(Object obj) throws JSONException {
            // The input must be a JSONObject. Missing numbers fall back to -1 and missing text to
            // an empty string; for example, an element with only "id":5 gives pushType, pushTime
            // and pageNum of -1.
            if (obj == null)
                return null;
            JSONObject o = (JSONObject) obj;
            id = o.optInt(KEY_ID, -1);
            pushType = o.optInt(KEY_PUSH_TYPE, -1);
            pushTime = o.optInt(KEY_PUSH_TIME, -1);
            pageNum = o.optInt(KEY_PAGE_NUM, -1);
            imgURL = o.optString(KEY_IMAGE_URL, "");
            pushLink = o.optString(KEY_PUSH_LINK, "");
            pushWebLink = o.optString(KEY_PUSH_WEB_LINK, "");
            pushTitle = o.optString(KEY_PUSH_TITLE, "");
            describe = o.optString(KEY_DESCRIBE, "");
            return this;
        }
    }
}
