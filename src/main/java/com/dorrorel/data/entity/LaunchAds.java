/*
 * Describes the startup-page ad, extending the feed entity with jump settings, a custom redirect,
 * an optional host allow-list, a login flag, a nested bubble item, a fixed tab and a tab list, all
 * read by Gson. Most getters return the stored values directly. getJumpKey alone replaces null
 * with an empty string.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 启动页广告
 */

public class LaunchAds extends BaseFeedEntity {

    /**
     * 仅 图片需要跳转
     */
    public static final int TYPE_JUST_IMAGE = 20;

    @SerializedName("xbbType") private int xbbType;
    @SerializedName("jumpKey") private String jumpKey;
    @SerializedName("jumpLink") private String jumpLink;

    /**
     * Read from the snake_case key "redirect_custom", unlike the camelCase keys around it.
     */
    @SerializedName("redirect_custom") private RedirectCustomResp redirectCustom;

    /**
     * When isUseHostWhiteList is 0, which is also its default when the key is missing, callers
     * should treat this list as not in force.
     */
    @SerializedName("hostWhiteList") private List<String> hostWhiteList;
    @SerializedName("isUseHostWhiteList") private int isUseHostWhiteList;//0不使用 1使用

    /**
     * Keeps 0 when the JSON omits "isLogin", because the implicit no-argument constructor runs
     * this initializer.
     */
    @SerializedName("isLogin")
    private int isLogin = 0;

    /**
     * Reuses the BaseFeedEntity type for a nested item under "bubble", which may be null if the
     * key is absent.
     */
    @SerializedName("bubble")
    private BaseFeedEntity bubble;

    @SerializedName("tab")
    private FixTab fixTab;

    @SerializedName("tabList")
    private List<TabBean> tabList;

    public int getIsUseHostWhiteList() {
        return isUseHostWhiteList;
    }

    public void setIsUseHostWhiteList(int isUseHostWhiteList) {
        this.isUseHostWhiteList = isUseHostWhiteList;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public int getXbbType() {
        return xbbType;
    }

    /**
     * Never returns null: a missing jumpKey becomes "", so callers can compare it or call isEmpty
     * without a null check.
     */
    public String getJumpKey() {
        return jumpKey == null ? "" : jumpKey;
    }

    public RedirectCustomResp getRedirectCustom() {
        return redirectCustom;
    }

    public List<String> getHostWhiteList() {
        return hostWhiteList;
    }

    public void setHostWhiteList(List<String> hostWhiteList) {
        this.hostWhiteList = hostWhiteList;
    }

    public BaseFeedEntity getBubble() {
        return bubble;
    }

    public void setBubble(BaseFeedEntity bubble) {
        this.bubble = bubble;
    }

    public FixTab getFixTab() {
        return fixTab;
    }

    public void setFixTab(FixTab fixTab) {
        this.fixTab = fixTab;
    }

    public List<TabBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<TabBean> tabList) {
        this.tabList = tabList;
    }
}
