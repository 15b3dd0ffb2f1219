/*
 * Parses a JSON array of fans or followed users into FansAndFollowModel items kept in a list.
 * getModels creates an empty list on first use, so callers get a list whether or not parsing ran.
 * Each element is parsed by the nested model with per-key defaults.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FansAndFollowSet extends BaseModel<FansAndFollowSet> {

    private List<FansAndFollowModel> models;

    /**
     * Creates and keeps an empty list when none exists, so this never returns null.
     */
    public List<FansAndFollowModel> getModels() {
        if (models == null)
            models = new ArrayList<>();
        return models;
    }

    public void setModels(List<FansAndFollowModel> models) {
        this.models = models;
    }

    @Override
    public FansAndFollowSet analyse(Object obj) throws JSONException {
        if (obj == null) return null;
        // obj must be a String; any other type throws ClassCastException before parsing starts.
        String json = (String) obj;
        // An empty string leaves models as it was and still returns this.
        if (!TextUtils.isEmpty(json)) {
            JSONArray array = NBSJSONArrayInstrumentation.init(json);
            int size = length(array);
            // A fresh list is made on each parse, so earlier entries are dropped and a list
            // returned earlier is no longer held.
            models = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // optJSONObject gives null for an entry that is not an object, and analyse(null)
                // returns null, so such an entry adds a null to the list.
                FansAndFollowModel fansAndFollowModel = new FansAndFollowModel().analyse(array.optJSONObject(i));
                models.add(fansAndFollowModel);
            }
        }
        return this;
    }

    public static class FansAndFollowModel extends BaseModel<FansAndFollowModel> {
        public static final String KEY_FANS_ID = "fansId";
        public static final String KEY_FANS_NAME = "fansName";
        public static final String KEY_FANS_ICON = "fansIcon";
        public static final String KEY_FANS_GENDER = "fansGender";
        public static final String KEY_FOLLOW_NUM = "followNum";
        public static final String KEY_FANS_NUM = "fansNum";
        public static final String KEY_FOLLOW_STATUS = "followStatus";

        /**
         * 粉丝id
         */
        private int fansId;

        /**
         * 粉丝名称
         */
        private String fansName;

        /**
         * 粉丝头像
         */
        private String fansIcon;

        /**
         * 性别
         */
        private int fansGender;

        /**
         * 关注数
         */
        private int followNum;

        /**
         * 粉丝数
         */
        private int fansNum;

        /**
         * 1:已关注 0:未关注
         */
        private int followStatus;

        public int getFansId() {
            return fansId;
        }

        public String getFansName() {
            return fansName;
        }

        public String getFansIcon() {
            return fansIcon;
        }

        public int getFansGender() {
            return fansGender;
        }

        public int getFollowNum() {
            return followNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        /**
         * Only a gender value of 1 counts as male; 0, 2 and the missing-key default -1 all give
         * false.
         */
        public boolean isMale() {
            return fansGender == 1;
        }

        /**
         * Changes only the value held in this object.
         */
        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        @Override
        public FansAndFollowModel analyse(Object obj) throws JSONException {
            if (obj == null) return null;
            // build comes from BaseModel and turns obj into the JSONObject that is read below.
            JSONObject jsonObject = build(obj);
            // Missing integer keys become -1 and missing string keys become "", so names and icons
            // are never null after parsing.
            fansId = jsonObject.optInt(KEY_FANS_ID, -1);
            fansGender = jsonObject.optInt(KEY_FANS_GENDER, -1);
            followNum = jsonObject.optInt(KEY_FOLLOW_NUM, -1);
            fansNum = jsonObject.optInt(KEY_FANS_NUM, -1);
            followStatus = jsonObject.optInt(KEY_FOLLOW_STATUS, -1);
            fansName = jsonObject.optString(KEY_FANS_NAME, "");
            fansIcon = jsonObject.optString(KEY_FANS_ICON, "");
            return this;
        }
    }
}
