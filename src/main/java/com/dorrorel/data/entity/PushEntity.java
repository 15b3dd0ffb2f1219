/*
 * Holds one push notification record as Gson maps it from JSON keys such as pushid, pt and link
 * onto typed fields. Most fields can only be read after parsing; tvType and tvLink are the two
 * with setters, so callers can change just those afterwards. The int type field is meant to hold
 * one of the values listed in the nested Type annotation. toString prints every field, which helps
 * when logging a received push.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushEntity {

    /**
     * Gson fills this from the JSON key pushid, which is separate from the id key below. Both are
     * long, so numbers beyond int range parse without overflow.
     */
    @SerializedName("pushid")
    private long pushId;

    @SerializedName("id")
    private long id;

    @SerializedName("type")
    private int type;

    /**
     * The JSON key pt is kept as an unparsed String. No date format is applied here, so whatever
     * text the server sends reaches getPubTime unchanged.
     */
    @SerializedName("pt")
    private String pubTime;

    @SerializedName("link")
    private String link;

    @SerializedName("tvId")
    private String tvId;

    @SerializedName("categoryId")
    private int categoryId;

    @SerializedName("tvType")
    private String tvType;

    @SerializedName("tvLink")
    private String tvLink;

    @SerializedName("chatInfo")
    private String chatInfo;

    @SerializedName("icon")
    private String icon;

    @SerializedName("username")
    private String username;

    @SerializedName("fromId")
    private String fromId;

    @SerializedName("toId")
    private String toId;

    @SerializedName("webLink")
    private String webLink;

    public String getWebLink() {
        return webLink;
    }

    public long getId() {
        return id;
    }

    public String getToId() {
        return toId;
    }

    public String getFromId() {
        return fromId;
    }

    public String getLink() {
        return link;
    }

    public String getPubTime() {
        return pubTime;
    }

    public long getPushId() {
        return pushId;
    }

    /**
     * Returns the raw int. Values that match none of the Type constants are not rejected, so code
     * that branches on it needs a default case.
     */
    public int getType() {
        return type;
    }

    public String getTvId() {
        return tvId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTvType() {
        return tvType;
    }

    public void setTvType(String tvType) {
        this.tvType = tvType;
    }

    public String getTvLink() {
        return tvLink;
    }

    public void setTvLink(String tvLink) {
        this.tvLink = tvLink;
    }

    public String getIcon() {
        return icon;
    }

    public String getChatInfo() {
        return chatInfo;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "PushEntity{" +
                "pushId=" + pushId +
                ", id=" + id +
                ", type=" + type +
                ", pubTime='" + pubTime + '\'' +
                ", link='" + link + '\'' +
                ", tvId='" + tvId + '\'' +
                ", categoryId=" + categoryId +
                ", tvType='" + tvType + '\'' +
                ", tvLink='" + tvLink + '\'' +
                ", chatInfo='" + chatInfo + '\'' +
                ", icon='" + icon + '\'' +
                ", username='" + username + '\'' +
                ", fromId='" + fromId + '\'' +
                ", toId='" + toId + '\'' +
                ", webLink='" + webLink + '\'' +
                '}';
    }

    /**
     * Source retention means the annotation itself is gone after compilation, and only its int
     * constants, inlined as compile-time constants, exist at runtime. TYPE_INVALIDATE is 0, which
     * is also what Gson leaves in type when the key is absent, so a push without a type reads as
     * invalid. The numbering has gaps, for example nothing is 17, 18, 20 or 37, so the values are
     * not a dense index and cannot be used as array positions.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int TYPE_INVALIDATE = 0;
        int TYPE_SPECIAL = 1;
        int TYPE_NEWS = 2;
        int TYPE_POST = 3;
        int TYPE_HOT_PIC = 4;
        int TYPE_SIGN = 5;
        int TYPE_PEOPLE = 6;
        int TYPE_XTV = 7;
        int TYPE_XCAR = 8;
        int TYPE_REPLY = 9;
        int TYPE_MESSAGE = 10;
        int TYPE_ARTICLE_PICS = 11;
        int TYPE_X_Attitude = 12;
        int TYPE_XBB = 13;
        int TYPE_TOPIC = 14;
        int TYPE_LIVE = 15;
        int TYPE_SELF_MEDIA = 16;
        int TYPE_SELF_MEDIA_VIDEO = 19;
        int TYPE_SHORT_VIDEO = 21;
        int TYPE_TRAVEL = 22;
        int TYPE_CHAT_NORMAL = 23;
        int TYPE_CHAT_AUDIO = 24;
        int TYPE_CHAT_VIDEO = 25;
        int TYPE_SPECIAL_TOPIC = 26;
        int TYPE_CAR_SERIES = 27;
        int TYPE_MOTOR = 28;
        int TYPE_ZAN_AND_SC = 29;
        int TYPE_NEW_GZ = 30;
        int TYPE_PINGL_AND_AIT = 31;
        int TYPE_AWARD = 32;
        int TYPE_SYETEM_MESSAGE = 33;
        int TYPE_NEW_COMMUNITY_IMAGES = 34;
        int TYPE_NEW_COMMUNITY_VIDEO = 35;
        int TYPE_NEW_COMMUNITY_ACTIVITY = 36;
        int TYPE_PINGL_AND_AIT_OLD = 38;
        int TYPE_NEW_GZ_OLD = 39;
        int TYPE_ZAN_AND_SC_OLD = 40;
    }


}
