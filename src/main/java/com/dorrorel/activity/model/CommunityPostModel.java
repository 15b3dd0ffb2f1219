/*
 * Parses one community list entry that is either a normal post or a promoted item, chosen by the
 * type field. It also keeps a checked flag for list selection through CheckInterface.
 */
package com.dorrorel.activity.model;

import com.dorrorel.activity.widget.CheckInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityPostModel extends PostModel implements CheckInterface {
    public static final int POST_TYPE_NORMAL = 0;
    public static final int POST_TYPE_ELITE = 1;
    public static final int POST_TYPE_EVENT = 2;
    public static final int POST_TYPE_VOTE = 3;
    public static final int TYPE_POST = 0;
    public static final int TYPE_SUBJECT = 1;
    public static final String KEY_POST_TYPE = "postType";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "adTitle";
    private static final String KEY_LINK = "adLink";
    private static final String KEY_WEB_LINK = "adWebLink";
    private static final String KEY_NAME = "adNickName";
    private static final String KEY_COUNT = "adClickNum";
    private static final String KEY_TOP = "isTop";
    private static final String KEY_AD_ID = "adId";
    private static final String KEY_STATISTICSURL = "statisticsUrl";
    private boolean top;
    private int adId;
    private int postType;
    private int topType;
    private String webLink;
    private String statisticsUrl;
    private String createDateStr;
    /**
     * Selection state for the UI; analyse never reads or writes it.
     */
    private boolean checked;

    public int getPostType() {
        return postType;
    }

    public String getStatisticsUrl() {
        return statisticsUrl;
    }

    @Override
    public CommunityPostModel analyse(Object o) throws JSONException {
        if (o == null) {
            return null;
        }
        JSONObject jsonObject = (JSONObject) o;
        // type 0 (TYPE_POST, also used when the key is missing) takes the post branch; any other
        // value, such as 1, reads the promoted-item keys into the inherited title, link, author
        // and view count instead.
        topType = jsonObject.optInt(KEY_TYPE, TYPE_POST);
        if (topType == TYPE_POST) {
            // PostModel parses the common post fields from the same object before postType is
            // read.
            super.analyse(o);
            postType = jsonObject.optInt(KEY_POST_TYPE, POST_TYPE_NORMAL);
        } else {
            title = jsonObject.optString(KEY_TITLE);
            link = jsonObject.optString(KEY_LINK);
            webLink = jsonObject.optString(KEY_WEB_LINK);
            author = jsonObject.optString(KEY_NAME);
            // In this branch postType is left as it was, which is 0 (POST_TYPE_NORMAL) for a new
            // instance.
            viewNumber = jsonObject.optInt(KEY_COUNT);
        }
        // These keys are read for both kinds of entry; missing values give false, 0 and an empty
        // string.
        top = jsonObject.optBoolean(KEY_TOP, false);
        adId = jsonObject.optInt(KEY_AD_ID);
        statisticsUrl = jsonObject.optString(KEY_STATISTICSURL);
        return this;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isTop() {
        return top;
    }

    public int getAdId() {
        return adId;
    }

    public String getWebLink() {
        return webLink;
    }

    public int getTopType() {
        return topType;
    }
}
