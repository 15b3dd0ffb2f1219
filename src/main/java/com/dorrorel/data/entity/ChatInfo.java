/*
 * Holds a chat target's display data (id, name, head image) plus flags for the bell, the web link
 * and its type, origin, alert and extra strings, as a Serializable bean with getters and setters.
 * Five constructors fill growing sets of fields. Any field a constructor does not set keeps its
 * initializer, so the defaults for type, needBell, webType, from and isAlert apply to callers of
 * the shorter constructors. isTopChat is set only through setTopChat.
 */
package com.dorrorel.data.entity;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String headUrl;
    private String chatName;
    private String id;
    private boolean isTopChat;
    /**
     * Stays 1 unless the four-argument constructor or setType supplies another value.
     */
    private int type = 1;//聊天类型
    private boolean isSkip;
    private String ext;
    /**
     * Starts true, so every constructor without a needBell parameter leaves the bell allowed.
     */
    private boolean needBell = true;//允许提示音
    private int webType = 0;//url 类型
    private String webLink;//url
    /**
     * Stays 2 unless the nine- or eleven-argument constructor or setFrom supplies another value.
     */
    private int from = 2;//来源端
    private boolean isAlert = false;
    private String extension;

    /**
     * Leaves every field at its initializer: type 1, needBell true, webType 0, from 2 and isAlert
     * false; the rest are null or false.
     */
    public ChatInfo() {

    }

    /**
     * Takes id first even though headUrl is declared first among the fields; the remaining fields
     * keep their defaults.
     */
    public ChatInfo(String id, String chatName, String headUrl) {
        this.chatName = chatName;
        this.id = id;
        this.headUrl = headUrl;
    }

    public ChatInfo(String id, String chatName, String headUrl, int type) {
        this.chatName = chatName;
        this.id = id;
        this.headUrl = headUrl;
        this.type = type;
    }

    /**
     * Sets the web fields but not from or isAlert, so these stay 2 and false.
     */
    public ChatInfo(String id, String chatName, String headUrl, boolean isSkip, String ext, boolean needBell, String webLink, int webType) {
        this.id = id;
        this.chatName = chatName;
        this.headUrl = headUrl;
        this.isSkip = isSkip;
        this.ext = ext;
        this.needBell = needBell;
        this.webLink = webLink;
        this.webType = webType;
    }

    public ChatInfo(String id, String chatName, String headUrl, boolean isSkip, String ext, boolean needBell, String webLink, int webType, int from) {
        this.id = id;
        this.chatName = chatName;
        this.headUrl = headUrl;
        this.isSkip = isSkip;
        this.ext = ext;
        this.needBell = needBell;
        this.webLink = webLink;
        this.webType = webType;
        this.from = from;
    }

    /**
     * Is the only constructor that sets isAlert and extension.
     */
    public ChatInfo(String id, String chatName, String headUrl, boolean isSkip, String ext, boolean needBell, String webLink, int webType, int from, boolean isAlert, String extension) {
        this.id = id;
        this.chatName = chatName;
        this.headUrl = headUrl;
        this.isSkip = isSkip;
        this.ext = ext;
        this.needBell = needBell;
        this.webLink = webLink;
        this.webType = webType;
        this.from = from;
        this.isAlert = isAlert;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isAlert() {
        return isAlert;
    }

    public void setAlert(boolean alert) {
        isAlert = alert;
    }

    public boolean isSkip() {
        return isSkip;
    }

    public void setSkip(boolean skip) {
        isSkip = skip;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public boolean isNeedBell() {
        return needBell;
    }

    public void setNeedBell(boolean needBell) {
        this.needBell = needBell;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public int getWebType() {
        return webType;
    }

    public void setWebType(int webType) {
        this.webType = webType;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isTopChat() {
        return isTopChat;
    }

    public void setTopChat(boolean topChat) {
        isTopChat = topChat;
    }
}
