/*
 * Holds the detail payload of one live item as Gson maps it from JSON. The "playInfo" object
 * becomes a ChatInfo, "recommendList" becomes LiveRecommendInfo entries, and "adInfo" becomes an
 * AdInfo. ChatInfo and AdInfo are non-static inner classes, so each instance belongs to an
 * enclosing LiveDetailInfo, and plain code can only create one through an outer instance. The
 * class also fulfils the Parcelable contract with a CREATOR that delegates to the Parcel
 * constructor. Callers read the three parts through getters; only the ad part has a setter on the
 * outer class.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 直播对象
 */
public class LiveDetailInfo extends Entity implements Parcelable {

    /**
     * The JSON key "playInfo" differs from the field name, so renaming the field is harmless but
     * changing the annotation value breaks the mapping.
     */
    @SerializedName("playInfo")
    ChatInfo info;

    /**
     * Stays null when the key is absent from the JSON, so callers must check it before iterating.
     */
    @SerializedName("recommendList")
    List<LiveRecommendInfo> recommendList;

    /**
     * This is the only part with a setter, so callers can replace it, or clear it with null, after
     * parsing.
     */
    @SerializedName("adInfo")
    AdInfo adInfo;

    protected LiveDetailInfo(Parcel in) {
    }

    public LiveDetailInfo() {
    }

    /**
     * Android looks up this static field named CREATOR when unparceling. createFromParcel hands
     * the Parcel to the protected constructor, and newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Creator<LiveDetailInfo> CREATOR = new Creator<LiveDetailInfo>() {
        @Override
        public LiveDetailInfo createFromParcel(Parcel in) {
            return new LiveDetailInfo(in);
        }

        @Override
        public LiveDetailInfo[] newArray(int size) {
            return new LiveDetailInfo[size];
        }
    };

    public ChatInfo getInfo() {
        return info;
    }

    public List<LiveRecommendInfo> getRecommendList() {
        return recommendList;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


    /**
     * An inner, not static, class, so every ChatInfo holds a reference to its enclosing
     * LiveDetailInfo. Its package-private fields are mapped by the annotations below, and several
     * JSON keys differ from the field names, for example "stream" into streamName, "imgurl" into
     * imgUrl and "shim" into shimList.
     */
    public class ChatInfo {

        public long getRid() {
            return rid;
        }

        /**
         * Takes an int and widens it into the long rid, so a value above Integer.MAX_VALUE
         * (2147483647) can only arrive through JSON, not through this setter.
         */
        public void setRid(int rid) {
            this.rid = rid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public int getClassify() {
            return classify;
        }

        public void setClassify(int classify) {
            this.classify = classify;
        }

        public String getStreamName() {
            return streamName;
        }

        public void setStreamName(String streamName) {
            this.streamName = streamName;
        }

        public String getStreamId() {
            return streamId;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        /**
         * The field is a boxed Long, so this returns null when the "creator" key is missing or
         * null, and unboxing that result into a long throws NullPointerException. The same holds
         * for getModifierId and getOperatorId.
         */
        public Long getCreatorUid() {
            return creatorUid;
        }

        public void setCreatorUid(Long creatorUid) {
            this.creatorUid = creatorUid;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public Long getModifierId() {
            return modifierId;
        }

        public void setModifierId(Long modifierId) {
            this.modifierId = modifierId;
        }

        public String getModifierName() {
            return modifierName;
        }

        public void setModifierName(String modifierName) {
            this.modifierName = modifierName;
        }

        public Long getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(Long operatorId) {
            this.operatorId = operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLocking() {
            return locking;
        }

        public void setLocking(int locking) {
            this.locking = locking;
        }

        public int getPlaying() {
            return playing;
        }

        public void setPlaying(int playing) {
            this.playing = playing;
        }

        public int getPlayNotice() {
            return playNotice;
        }

        public void setPlayNotice(int playNotice) {
            this.playNotice = playNotice;
        }

        /**
         * Only a stored 1 counts as collected: a parsed 0, or any other number such as 2, yields
         * false.
         */
        public boolean getIsCollected() {
            return isCollected == 1;
        }

        /**
         * Writes back the same 1/0 encoding the JSON uses, so a later getIsCollected returns the
         * boolean that was set.
         */
        public void setIsCollected(boolean isCollected) {
            if (isCollected) {
                this.isCollected = 1;
            } else {
                this.isCollected = 0;
            }
        }

        public int getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(int isSupport) {
            this.isSupport = isSupport;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Returned as the raw string from JSON, not as a number, so any counting or formatting is
         * left to the caller.
         */
        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getWebLink() {
            return webLink;
        }

        public void setWebLink(String webLink) {
            this.webLink = webLink;
        }

        public List<String> getShimList() {
            return shimList;
        }

        public void setShimList(List<String> shimList) {
            this.shimList = shimList;
        }

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public String getPlayback() {
            return playback;
        }

        public void setPlayback(String playback) {
            this.playback = playback;
        }

        /**
         * Backed by a separate int mapped from "playtimeInt", parsed independently of the string
         * playTime from "playtime". No setter keeps the two in step.
         */
        public int getPlayTimeInt() {
            return playTimeInt;
        }

        public void setPlayTimeInt(int playTimeInt) {
            this.playTimeInt = playTimeInt;
        }

        @SerializedName("rid")
        long rid;

        @SerializedName("title")
        String title;

        @SerializedName("playtime")
        String playTime;

        @SerializedName("type")
        String type;

        @SerializedName("typeId")
        String typeId;

        /**
         * Primitive ints such as this one default to 0 when their key is absent, and callers
         * cannot tell that apart from an explicit 0.
         */
        @SerializedName("classify")
        int classify;

        @SerializedName("stream")
        String streamName;

        @SerializedName("streamId")
        String streamId;

        @SerializedName("imgurl")
        String imgUrl;

        @SerializedName("content")
        String content;

        @SerializedName("createtime")
        String createTime;

        @SerializedName("modifytime")
        String modifyTime;

        @SerializedName("creator")
        Long creatorUid;

        @SerializedName("creatorName")
        String createName;

        @SerializedName("modifier")
        Long modifierId;

        @SerializedName("modifierName")
        String modifierName;

        @SerializedName("operator")
        Long operatorId;

        @SerializedName("operatorName")
        String operatorName;

        @SerializedName("status")
        int status;

        @SerializedName("locking")
        int locking;

        @SerializedName("playing")
        int playing;

        @SerializedName("isPlayNotice")
        int playNotice;

        /**
         * Kept as the server's int flag; getIsCollected and setIsCollected convert it to and from
         * a boolean.
         */
        @SerializedName("isCollected")
        int isCollected;

        //是否赞赏
        @SerializedName("isSupport")
        int isSupport;

        @SerializedName("praises")
        int praiseNum;

        @SerializedName("commentCount")
        int commentCount;

        @SerializedName("views")
        String views;

        //OuterShare
        @SerializedName("webLink")
        String webLink;

        /**
         * Null when "shim" is absent. The getter hands out this same list, so changes made through
         * getShimList affect this object.
         */
        @SerializedName("shim")
        List<String> shimList;

        //公共直播立即播放
        @SerializedName("playurl")
        String playurl;

        @SerializedName("playback")
        String playback;

        @SerializedName("playtimeInt")
        int playTimeInt;

    }


    /**
     * Inner class holding the ad mapped from "adInfo"; like ChatInfo, it needs an enclosing
     * LiveDetailInfo instance to exist.
     */
    public class AdInfo {
        @SerializedName("linkUrl")
        String linkUrl;

        @SerializedName("videoUrl")
        String videoUrl;

        /**
         * Defaults to 0 when the "length" key is missing.
         */
        @SerializedName("length")
        int length;

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
