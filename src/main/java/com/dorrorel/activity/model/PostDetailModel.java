/*
 * Parses a post-detail response into flat fields (board id and name, page count, favourite and
 * elite flags, picture count, title, web link), a list of picture URLs and a list of OtherModel
 * entries. analyse builds a JSONObject from the text of its argument, reads the scalars with
 * fallbacks, then rebuilds both lists from their arrays. OtherModel.analyse, by contrast, only
 * reads an object that is already a JSONObject. Getters return whatever the last analyse left, and
 * before any analyse the two lists are null.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailModel extends BaseModel<PostDetailModel> {

    public static final String KEY_PAGE_COUNT = "page";// 帖子页数
    public static final String KEY_FORUM_ID = "forumId"; // 贴所在版块 id
    public static final String KEY_FORUM_NAME = "furmName"; // 贴所在版块名称
    public static final String KEY_FAVORITE = "favorites"; // 帖子是否收藏
    public static final String KEY_WEB_LINK = "weblink";//帖子web地址
    public static final String KEY_PICTURE_NUMBER = "picNum"; // 帖子所有图片的数量
    public static final String KEY_ELITE = "isSelect"; // 帖子是否是精华帖
    public static final String KEY_TITLE = "postTitle";// 帖子标题
    private static final String KEY_OTHERS = "others";
    public static final String KEY_PICS = "pics";// 贴中所有图片的服务器地址

    /**
     * When their keys are missing or not numeric, pageCount falls back to 1, forumId to -1 and
     * pictureNumber to 0.
     */
    private int pageCount, forumId, pictureNumber;
    private String forumName;
    private String webLink;
    private String title;

    private ArrayList<String> pictures;

    private boolean isFavorite, elite;

    private List<OtherModel> others;

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public int getPictureNumber() {
        return pictureNumber;
    }

    public boolean isElite() {
        return elite;
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }

    public String getTitle() {
        return title;
    }

    public List<OtherModel> getOthers() {
        return others;
    }

    @Override
    public PostDetailModel analyse(Object data) throws JSONException {
        // Unlike most sibling models, null input returns this unchanged rather than null, so
        // earlier field values and lists survive.
        if (data == null) return this;

        JSONObject object = NBSJSONObjectInstrumentation.init(String.valueOf(data));

        forumId = object.optInt(KEY_FORUM_ID, -1);
        forumName = object.optString(KEY_FORUM_NAME, "");
        pageCount = object.optInt(KEY_PAGE_COUNT, 1);
        // 收藏
        // 0 没收藏过 1收藏过
        int favourite = object.optInt(KEY_FAVORITE, -1);
        // Only the value 1 counts as favourited; 0, a missing key (read as -1) or any other number
        // gives false.
        isFavorite = (favourite == 1);
        webLink = object.optString(KEY_WEB_LINK, "");
        //贴中图片数量
        pictureNumber = object.optInt(KEY_PICTURE_NUMBER);

        // The same rule as the favourite flag applies: elite is true only when isSelect is exactly
        // 1.
        elite = object.optInt(KEY_ELITE, -1) == 1;
        title = object.optString(KEY_TITLE);

        // A missing or non-array pics value gives length 0, so after a non-null parse pictures is
        // an empty list, never null. Each call replaces the previous list.
        JSONArray array = object.optJSONArray(KEY_PICS);
        int lenght = (array == null) ? 0 : array.length();
        pictures = new ArrayList<String>();
        for (int i = 0; i < lenght; i++) {
            // getString throws JSONException for an element it cannot return as a string, which
            // aborts the whole parse.
            String url = array.getString(i);
            pictures.add(url);
        }

        array = object.optJSONArray(KEY_OTHERS);
        lenght = (array == null) ? 0 : array.length();
        others = new ArrayList<OtherModel>();
        for (int i = 0; i < lenght; i++) {
            // optJSONObject returns null for an element that is not an object. OtherModel.analyse
            // then keeps its defaults, so a blank entry is still added and the list length always
            // equals the array length.
            JSONObject jsonObject = array.optJSONObject(i);
            OtherModel otherModel = new OtherModel().analyse(jsonObject);
            others.add(otherModel);
        }
        return this;
    }

    /**
     * One entry of the others array, holding a link type, post and ad ids, a title, a link, a
     * page, a pid, a statistics URL and an int mall flag.
     */
    public static class OtherModel extends BaseModel<OtherModel> {
        private static final String KEY_URL_TYPE = "urlType";
        private static final String KEY_POST_ID = "postId";
        private static final String KEY_AD_ID = "adId";
        private static final String KEY_TITLE = "title";
        private static final String KEY_ORIGIN_LINK = "originLink";
        private static final String KEY_PAGE = "page";
        private static final String KEY_PID = "pid";
        private static final String KEY_STATISTICSURL = "statisticsUrl";
        private static final String KEY_ISMALLSPECIAL = "isMallSpecial";

        private String urlType;
        private int postId;
        private int adId;
        private String title;
        private String originLink;
        private int page;
        private int pid;
        private String statisticsUrl;
        private int isMallSpecial;

        public int getIsMallSpecial() {
            return isMallSpecial;
        }

        public void setIsMallSpecial(int isMallSpecial) {
            this.isMallSpecial = isMallSpecial;
        }

        public String getUrlType() {
            return urlType;
        }

        public int getPostId() {
            return postId;
        }

        public int getAdId() {
            return adId;
        }

        public String getTitle() {
            return title;
        }

        public String getOriginLink() {
            return originLink;
        }

        public int getPage() {
            return page;
        }

        public int getPid() {
            return pid;
        }

        public String getStatisticsUrl() {
            return statisticsUrl;
        }

        @Override
        public OtherModel analyse(Object data) throws JSONException {
            // Only a JSONObject is read; a string or null leaves every field at its Java default
            // (null strings, zero ints) and still returns this. Inside a JSONObject, missing keys
            // give empty strings and zeros.
            if (data instanceof JSONObject) {
                JSONObject object = (JSONObject) data;
                urlType = object.optString(KEY_URL_TYPE);
                postId = object.optInt(KEY_POST_ID);
                adId = object.optInt(KEY_AD_ID);
                title = object.optString(KEY_TITLE);
                originLink = object.optString(KEY_ORIGIN_LINK);
                page = object.optInt(KEY_PAGE);
                pid = object.optInt(KEY_PID);
                statisticsUrl = object.optString(KEY_STATISTICSURL);
                isMallSpecial = object.optInt(KEY_ISMALLSPECIAL);
            }
            return this;
        }
    }

}
