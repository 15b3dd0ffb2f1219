/*
 * Holds a chat message that Gson decodes, with the JSON object under the "data" key filling the
 * nested Msg. Each Msg field takes the JSON key named in its SerializedName annotation. The
 * getters and setters only read or write those same public fields, so direct field access and
 * accessor calls always see the same values. The outer class adds no logic beyond what it inherits
 * from Entity.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class ChatMsg extends Entity {
    /**
     * Filled from the "data" key, not from a key named msg; it stays null when the payload has no
     * "data" member.
     */
    @SerializedName("data")
    public Msg msg;

    public Msg getMsg() {
        return msg;
    }

    /**
     * A non-static inner class, so every Msg belongs to an enclosing ChatMsg; Java code that
     * builds one needs an outer instance, as in chatMsg.new Msg().
     */
    public class Msg {
        @SerializedName("bgcolor")
        public String bgcolor;

        @SerializedName("fcolor")
        public String fcolor;

        @SerializedName("fsize")
        public String fsize;

        /**
         * A primitive int, so a payload without "gid" leaves it at 0 rather than null.
         */
        @SerializedName("gid")
        public int gid;

        @SerializedName("groupId")
        public String groupId;

        @SerializedName("clientId")
        public String clientId;

        @SerializedName("content")
        public String content;

        /**
         * This and the other boxed Long fields stay null when their key is absent, so callers that
         * unbox ctime, stime, uid, toUid or time must check for null first.
         */
        @SerializedName("ctime")
        public Long ctime;

        @SerializedName("stime")
        public Long stime;

        @SerializedName("avatar")
        public String avatar;

        @SerializedName("userName")
        public String userName;

        @SerializedName("playback")
        public String playback;

        @SerializedName("uid")
        public Long uid;

        @SerializedName("toUid")
        public Long toUid;

        /**
         * Has a getter but no setter here; it can only be assigned through the public field or by
         * Gson.
         */
        @SerializedName("type")
        public String type;

        @SerializedName("time")
        public Long time;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getContent() {
            return content;
        }

        /**
         * Despite its name, this writes content, the value getContent returns; no other field
         * changes.
         */
        public void setMsg(String content) {
            this.content = content;
        }

        public Long getCtime() {
            return ctime;
        }

        public void setCtime(Long ctime) {
            this.ctime = ctime;
        }

        public String getFcolor() {
            return fcolor;
        }

        public void setFcolor(String fcolor) {
            this.fcolor = fcolor;
        }

        public String getFsize() {
            return fsize;
        }

        public void setFsize(String fsize) {
            this.fsize = fsize;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getPlayback() {
            return playback;
        }

        public void setPlayback(String playback) {
            this.playback = playback;
        }

        public Long getStime() {
            return stime;
        }

        public void setStime(Long stime) {
            this.stime = stime;
        }

        public Long getTime() {
            return time;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public Long getToUid() {
            return toUid;
        }

        public void setToUid(Long toUid) {
            this.toUid = toUid;
        }

        public String getType() {
            return type;
        }

        public Long getUid() {
            return uid;
        }

        public void setUid(Long uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
