/*
 * Parses a hot-picture response string into a picture count, a news id, a comment count and a list
 * of PicModel entries taken from the picInfo array. getModels creates the list on demand, so it
 * never returns null. PicModel is an inner, non-static class, so each instance is bound to the
 * HotPicModel whose analyse created it.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotPicModel extends BaseModel<HotPicModel> {

    private int picNum;

    private int newsId;

    private int count;

    /**
     * Being public, the field can be read directly, and then it shows null where getModels would
     * return an empty list.
     */
    public List<PicModel> models;

    public List<PicModel> getModels() {
        if (null == models) {
            models = new ArrayList<>();
        }
        return models;
    }

    public int getPicNum() {
        return picNum;
    }

    public int getNewsId() {
        return newsId;
    }

    public int getCount() {
        return count;
    }

    @Override
    public HotPicModel analyse(Object obj) throws JSONException {
        if (null == obj) {
            return null;
        }
        String response = (String) obj;
        if (!TextUtil.isEmpty(response)) {
            JSONObject object = NBSJSONObjectInstrumentation.init(response);
            picNum = object.optInt(KEY_PIC_NUM, -1);
            newsId = object.optInt(KEY_NEWS_ID, -1);
            // The count is read from the commentCount key; all three numbers default to -1 when
            // their keys are missing.
            count = object.optInt(KEY_COMMENT_COUNT, -1);
            JSONArray array = object.optJSONArray(KEY_PIC_INFO);
            int length = length(array);
            // An empty or missing picInfo leaves models unchanged, so re-parsing such a response
            // on the same instance keeps the earlier pictures.
            if (length > 0) {
                models = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    models.add(new PicModel().analyse(array.optJSONObject(i)));
                }
            }
        }
        return this;
    }

    public class PicModel extends BaseModel<PicModel> {

        private int picId;

        private String picTitle;

        private String picDesc;

        private String picLink;;

        private String picWebLink;

        public int getPicId() {
            return picId;
        }

        public String getPicTitle() {
            return picTitle;
        }

        public String getPicDesc() {
            return picDesc;
        }

        public String getPicLink() {
            return picLink;
        }

        public String getPicWebLink() {
            return picWebLink;
        }

        @Override
        public PicModel analyse(Object obj) throws JSONException {
            // Reads five keys, defaulting picId to -1 and the four texts to empty strings.
            JSONObject object = (JSONObject) obj;
            picId = object.optInt(KEY_ID, -1);
            picTitle = object.optString(KEY_TITLE, "");
            picDesc = object.optString(KEY_DESC, "");
            picLink = object.optString(KEY_LINK, "");
            picWebLink = object.optString(KEY_WEB_LINK, "");
            return this;
        }

        public static final String KEY_ID = "picId";
        public static final String KEY_TITLE = "picTitle";
        public static final String KEY_DESC = "picDesc";
        public static final String KEY_LINK = "picLink";
        public static final String KEY_WEB_LINK = "picWebLink";
    }

    public static final String KEY_PIC_INFO = "picInfo";
    public static final String KEY_PIC_NUM = "picNum";
    public static final String KEY_NEWS_ID = "newsId";
    public static final String KEY_COMMENT_COUNT = "commentCount";
}
