/*
 * Parses a news advert reply from a JSON string into a status, a display time, a title, and the
 * image, link and statistics URLs. analyse fills the receiver and returns it, and nothing else is
 * computed from the values.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.utils.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsAdvertModel extends BaseModel<NewsAdvertModel> {

    private int status;

    private int time;

    private String adTitle;

    private String imgUrl;

    private String AdImgUrl;

    private String AdLinkUrl;

    private String statisticsUrl;

    public static final String KEY_STATUS = "status";

    public static final String KEY_TIME = "time";

    /**
     * The title is read from "AdTitle", with a capital A.
     */
    public static final String KEY_TITLE = "AdTitle";

    public static final String KEY_URL = "imgUrl";

    public static final String KEY_AD_URL = "AdImgUrl";

    public static final String KEY_LINK_URL = "AdLinkUrl";

    private static final String KEY_STATISTICSURL = "statisticsUrl";

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAdImgUrl() {
        return AdImgUrl;
    }

    public String getAdLinkUrl() {
        return AdLinkUrl;
    }

    public String getStatisticsUrl() {
        return statisticsUrl;
    }

    @Override
    public NewsAdvertModel analyse(Object result) throws JSONException{
        JSONObject jsonObject;
        NewsAdvertModel newsAdvertModel = null;
        if (result != null) {
            newsAdvertModel = this;
            // The argument must be a String; any other non-null type raises ClassCastException
            // here.
            String jsonString = (String) result;
            // When TextUtil.isEmpty reports the string empty, no field is read but this is still
            // returned, so earlier values or defaults remain.
            if (!TextUtil.isEmpty(jsonString)) {
                jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
                // Missing numbers fall back to -1 and missing text to an empty string.
                // statisticsUrl uses the empty default of optString itself.
                status = jsonObject.optInt(KEY_STATUS, -1);
                time = jsonObject.optInt(KEY_TIME, -1);
                adTitle = jsonObject.optString(KEY_TITLE, "");
                imgUrl = jsonObject.optString(KEY_URL, "");
                AdImgUrl = jsonObject.optString(KEY_AD_URL, "");
                AdLinkUrl = jsonObject.optString(KEY_LINK_URL, "");
                statisticsUrl = jsonObject.optString(KEY_STATISTICSURL);
            }

        }
        return newsAdvertModel;
    }
}
