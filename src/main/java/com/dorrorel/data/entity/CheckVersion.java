/*
 * Holds the version check response as Gson maps it: update info, a websocket URL and mall URL,
 * detail page paths, and a set of int switches exposed as booleans. The switches differ in
 * polarity. isUpdate, getCanXbbShare, isShowLiveShare and isShowComboPage are true only for 1,
 * while the news, xtv, attitude, image car and image url checks are true only for 0. An absent int
 * key stays 0, so a missing switch of the first kind reads as off and one of the second kind reads
 * as shown.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class CheckVersion {
    @SerializedName("ver")
    private String ver;
    @SerializedName("url")
    private String url;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    @SerializedName("isUpdate")
    private int isUpdate;
    @SerializedName("shopMall")
    private String shopMallUrl;
    /**
     * 登录状态 websocket的路径
     */
    @SerializedName("socketUrl")
    private String sokcetUrl;

    /**
     * 是否支持xbb分享到第三方  (0 不显示， 1 显示)
     */
    @SerializedName("ishare")
    private int isShare;
    /**
     * 升级内容
     */
    @SerializedName("updateContent")
    private String updateContent;
    /**
     * 版本号
     */
    @SerializedName("versionCode")
    private int versionCode;
    /**
     * 是否显示头条/话题精选(0 显示， 1 不显示)
     */
    @SerializedName("newsXbb")
    private int newsXbb;

    /**
     * 是否显示xtv(0 显示， 1 不显示)
     */
    @SerializedName("xtvXbb")
    private int xtvXbb;
    /**
     * 是否显示态度(0 显示， 1 不显示)
     */
    @SerializedName("attitudeXbb")
    private int attitudeXbb;
    /**
     * 图车 开关(0 显示， 1 不显示)
     */
    @SerializedName("isImgCar")
    private int isImgCar;
    /**
     * 外链url 开关(0 显示， 1 不显示)
     */
    @SerializedName("isImgUrl")
    private int isImgUrl;

    @SerializedName("postDetailPath")
    private String postDetailPath;

    @SerializedName("travelDetailPath")
    private String travelDetailPath;

    @SerializedName("bgPic")
    private String bgPic;

    /**
     * 直播分享开关(直播播放页)
     */
    @SerializedName("playOpen")
    private int isLiveShare;

    @SerializedName("comboPage")
    private int comboPage;
    @SerializedName("comboPageName")
    private String comboPageName;


    @SerializedName("selfMediaDetailPath")
    private String selfMediaDetailPath;

    /**
     * Returns "" in place of null so callers can use the path without a null check. The other
     * three non-Mk detail path getters follow the same rule, while the Mk getters and the
     * remaining getters return the raw value, which may be null.
     */
    public String getPostDetailPath() {
        return postDetailPath == null?"":postDetailPath;
    }

    public String getTravelDetailPath() {
        return travelDetailPath == null?"":travelDetailPath;
    }


    public String getSelfMediaDetailPath() {
        return selfMediaDetailPath == null?"":selfMediaDetailPath;
    }


    @SerializedName("newsDetailPath")
    private String newsDetailPath;

    public String getNewsDetailPath() {
        return newsDetailPath == null?"":newsDetailPath;
    }

    /**
     * Filled from the JSON key "socketUrl"; returns null when the key is absent.
     */
    public String getSokcetUrl() {
        return sokcetUrl;
    }

    public String getShopMallUrl() {
        return shopMallUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getVer() {
        return ver;
    }

    public boolean isUpdate() {
        // True only for exactly 1; for example, an isUpdate of 2 gives false.
        return isUpdate == 1;
    }


    /**
     * 是否支持xbb第三方分享
     */
    public boolean getCanXbbShare() {
        return isShare == 1;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public boolean isShowNewsXbb() {
        return newsXbb == 0;
    }

    public boolean isShowXtvXbb() {
        return xtvXbb == 0;
    }

    public boolean isShowAttitudeXbb() {
        return attitudeXbb == 0;
    }

    public boolean isShowImgCar() {
        return isImgCar == 0;
    }

    public boolean isShowImgUrl() {
        return isImgUrl == 0;
    }

    /**
     * The value comes from the JSON key "playOpen", not from a key matching the field name. It
     * reads true only for 1, the opposite of the Xbb switches above.
     */
    public boolean isShowLiveShare() {
        return isLiveShare == 1;
    }

    public boolean isShowComboPage() {
        return comboPage == 1;
    }

    public String getComboPageName() {
        return comboPageName;
    }

    @SerializedName("newsDetailPathMk")
    private String newsDetailPathMk;

    @SerializedName("selfMediaDetailPathMk")
    private String selfMediaDetailPathMk;

    public String getNewsDetailPathMk() {
        return newsDetailPathMk;
    }

    public String getSelfMediaDetailPathMk() {
        return selfMediaDetailPathMk;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }
}
