/*
 * Parses one event-list entry from JSON text into fields; the entry is either an event or a post,
 * as told by eventType and the TYPE_ constants. analyse reads every key through optInt or
 * optString, so absent keys give defaults instead of errors. The values are then read back through
 * getters. toString prints most of the parsed fields.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class EventItemModel extends BaseModel<EventItemModel> {

    /**
     * 文章形式
     */
    public static final int TYPE_POST = 2;
    /**
     * 活动形式
     */
    public static final int TYPE_EVENT = 1;

    /**
     * These constants are the JSON keys that analyse reads; the public ones can also be used by
     * other code to read the same keys.
     */
    public static final String KEY_EVENT_ID = "eventId";
    public static final String KEY_EVENT_SMALL_IMG = "eventSmallImg";
    public static final String KEY_EVENT_BIG_IMG = "eventBigImg";
    public static final String KEY_EVENT_TITLE = "eventTitle";
    public static final String KEY_EVENT_OWNER = "eventOwner";
    public static final String KEY_EVENT_PLACE = "eventPlace";
    public static final String KEY_EVENT_INTEREST = "eventInterest";
    public static final String KEY_EVENT_TYPE = "eventType";
    public static final String KEY_EVENT_POST_ID = "eventPostId";
    public static final String KEY_EVENT_STATUS = "eventStatus";
    public static final String KEY_EVENT_LINK = "eventLink";
    public static final String KEY_EVENT_TIME = "eventTime";
    public static final String KEY_EVENT_END_TIME = "eventEndTime";
    private static final String KEY_ISMALLSPECIAL = "isMallSpecial";
    private static final String KEY_STATISTICSURL = "statisticsUrl";
    private static final String KEY_SHAREURL = "shareUrl";

    /**
     * type为1时对应的活动id
     */
    private int eventId;

    /**
     * 活动的标题
     */
    private String eventTitle;

    /**
     * 活动的缩略图
     */
    private String eventSmallImg;

    /**
     * 大图
     */
    private String eventBigImg;

    /**
     * 活动主办方
     */
    private String eventOwner;

    /**
     * 活动地点
     */
    private String eventPlace;

    /**
     * 活动兴趣个数
     */
    private int eventInterest;

    /**
     * 活动类型，1:活动,2:帖子
     */
    private int eventType;

    /**
     * 帖子id
     */
    private int eventPostId;

    /**
     * 活动的状态
     */
    private int eventStatus;

    /**
     * 活动link
     */
    private String eventLink;

    /**
     * 活动时间
     */
    private String eventTime;

    /**
     * 结束时间
     */
    private String eventEndTime;

    /**
     * 统计url
     */
    private String statisticsUrl;

    /**
     * 是否是商城专区图详页,0：普通活动，1：商城专区图
     */
    private int isMallSpecial;

    /**
     * 分享的链接地址
     */
    private String shareUrl;

    /**
     * After analyse this is -1 when the key is absent, so it can hold neither of the documented
     * values 0 and 1.
     */
    public int getIsMallSpecial() {
        return isMallSpecial;
    }

    public void setIsMallSpecial(int isMallSpecial) {
        this.isMallSpecial = isMallSpecial;
    }

    public EventItemModel() {
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventBigImg() {
        return eventBigImg;
    }

    public String getEventPlace() {
        return eventPlace;
    }

    public int getEventInterest() {
        return eventInterest;
    }

    public int getEventType() {
        return eventType;
    }

    public int getEventPostId() {
        return eventPostId;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public String getEventLink() {
        return eventLink;
    }

    public String getEventEndTime() {
        return eventEndTime;
    }

    public String getStatisticsUrl() {
        return statisticsUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public EventItemModel analyse(Object obj) throws JSONException {
        if (obj == null) return null;
        // String.valueOf accepts either raw JSON text or a JSONObject, whose toString is its JSON
        // text, and that text is parsed again here.
        String json = String.valueOf(obj);
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
        // Integer fields fall back to -1 when the key is missing or its value cannot be converted
        // to an int.
        eventId = jsonObject.optInt(KEY_EVENT_ID, -1);
        // These string fields fall back to null when the key is missing.
        eventTitle = jsonObject.optString(KEY_EVENT_TITLE, null);
        eventSmallImg = jsonObject.optString(KEY_EVENT_SMALL_IMG, null);
        eventBigImg = jsonObject.optString(KEY_EVENT_BIG_IMG, null);
        eventOwner = jsonObject.optString(KEY_EVENT_OWNER, null);
        eventPlace = jsonObject.optString(KEY_EVENT_PLACE, null);
        eventInterest = jsonObject.optInt(KEY_EVENT_INTEREST, -1);
        eventType = jsonObject.optInt(KEY_EVENT_TYPE, -1);
        eventPostId = jsonObject.optInt(KEY_EVENT_POST_ID, -1);
        eventStatus = jsonObject.optInt(KEY_EVENT_STATUS, -1);
        eventLink = jsonObject.optString(KEY_EVENT_LINK, null);
        eventTime = jsonObject.optString(KEY_EVENT_TIME, null);
        eventEndTime = jsonObject.optString(KEY_EVENT_END_TIME, null);
        // optString without a fallback gives an empty string for a missing key, unlike the nulls
        // above. For example, a reply without statisticsUrl and eventLink leaves statisticsUrl as
        // "" but eventLink as null.
        statisticsUrl = jsonObject.optString(KEY_STATISTICSURL);
        isMallSpecial = jsonObject.optInt(KEY_ISMALLSPECIAL, -1);
        // shareUrl falls back explicitly to "", so it is never null after analyse.
        shareUrl = jsonObject.optString(KEY_SHAREURL, "");
        return this;
    }

    @Override
    public String toString() {
        // Leaves out statisticsUrl, isMallSpecial and shareUrl.
        return "EventItemModel{" +
                "eventId=" + eventId +
                ", eventTitle='" + eventTitle + '\'' +
                "eventSmallImg=" + eventSmallImg +
                ", eventBigImg='" + eventBigImg + '\'' +
                "eventOwner=" + eventOwner +
                ", eventPlace='" + eventPlace + '\'' +
                "eventInterest=" + eventInterest +
                ", eventType='" + eventType + '\'' +
                "eventPostId=" + eventPostId +
                ", eventStatus='" + eventStatus + '\'' +
                "eventLink=" + eventLink +
                ", eventTime='" + eventTime + '\'' +
                "eventEndTime=" + eventEndTime +
                '}';
    }
}
