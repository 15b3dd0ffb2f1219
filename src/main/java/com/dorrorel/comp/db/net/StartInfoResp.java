/*
 * Models the app start-up response that Gson builds from JSON. Each private field takes the value
 * of the key named in its @SerializedName, and the class has only getters, no setters. Nested
 * static classes model the JSON objects for demotion entries, the aggregation entry, the login
 * check, extended info and barrage settings, while signConfig reuses SignConfigResp. Keys missing
 * from the JSON leave Java defaults: null for objects, strings and lists, 0 for numbers and false
 * for booleans. Callers reading nested objects or the list must therefore handle null.
 */
package com.dorrorel.comp.db.net;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Entity;

import java.util.List;

/**
 * App start info (appinterface/Common/getAppstartInfo): switches and versions the app reads at
 * start-up.
 */
public class StartInfoResp extends Entity {

    /**
     * Null when the key is missing. Otherwise it holds one Demotion for each element of the JSON
     * array.
     */
    @SerializedName("demotion")
    private List<Demotion> demotion;
    @SerializedName("showStatus")
    private int showStatus;
    @SerializedName("showCarTool")
    private boolean showCarTool;
    @SerializedName("canCopy")
    private boolean canCopy;
    @SerializedName("aggregation")
    private Aggregation aggregation;
    @SerializedName("signConfig")
    private SignConfigResp signConfig;
    @SerializedName("isXShowLife")
    private boolean isXShowLife;
    @SerializedName("isHomeShowMedia")
    private boolean isHomeShowMedia;
    @SerializedName("homeMediaTitle")
    private String homeMediaTitle;
    @SerializedName("isShowFocus")
    private boolean isShowFocus;
    /**
     * Plain ints, so a missing key reads as 0, the same as a version of 0 actually sent.
     */
    @SerializedName("locationVersion")
    private int locationVersion;
    @SerializedName("hotCityVersion")
    private int hotCityVersion;
    /**
     * The field keeps the key's underscores, and its getter repeats them.
     */
    @SerializedName("community_AB_test")
    private String community_AB_test;
    /**
     * These flags are ints, not booleans, so the JSON must send numbers. A true or false value
     * here makes Gson fail to parse the whole response.
     */
    @SerializedName("userCancelled")
    private int userCancelled;
    @SerializedName("scanStatus")
    private int scanStatus;
    @SerializedName("probeEnable")
    private boolean probeEnable;
    /**
     * Read through needWeakNetworkTips rather than an is or get getter.
     */
    @SerializedName("weakNetworkTips")
    private boolean weakNetworkTips;
    @SerializedName("imTxtShow")
    private int imTxtShow;
    @SerializedName("imNumShow")
    private int imNumShow;
    @SerializedName("isImInitial")
    private int isImInitial;
    @SerializedName("isShowHuaTi")
    private int isShowHuaTi;
    @SerializedName("isShowSecondHand")
    private int isShowSecondHand;
    @SerializedName("extendInfo")
    private ExtendInfo extendInfo;
    @SerializedName("barrageTypeDetail")
    private BarrageTypeDetail barrageTypeDetail;
    @SerializedName("flight")
    private String flight;
    /**
     * Kept as a raw JsonElement, so Gson accepts any JSON shape here and leaves reading it to
     * whoever calls getReportList.
     */
    @SerializedName("reportList")
    private JsonElement reportList;
    @SerializedName("hasTuTu")
    private int hasTuTu;
    @SerializedName("checkIsLogin")
    private CheckIsLogin checkIsLogin;

    public List<Demotion> getDemotion() {
        return demotion;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public boolean getShowCarTool() {
        return showCarTool;
    }

    public boolean getCanCopy() {
        return canCopy;
    }

    public Aggregation getAggregation() {
        return aggregation;
    }

    public SignConfigResp getSignConfig() {
        return signConfig;
    }

    public boolean isXShowLife() {
        return isXShowLife;
    }

    public boolean isHomeShowMedia() {
        return isHomeShowMedia;
    }

    public String getHomeMediaTitle() {
        return homeMediaTitle;
    }

    public boolean isShowFocus() {
        return isShowFocus;
    }

    public int getLocationVersion() {
        return locationVersion;
    }

    public int getHotCityVersion() {
        return hotCityVersion;
    }

    public String getCommunity_AB_test() {
        return community_AB_test;
    }

    public int getUserCancelled() {
        return userCancelled;
    }

    public int getScanStatus() {
        return scanStatus;
    }

    public boolean isProbeEnable() {
        return probeEnable;
    }

    public boolean needWeakNetworkTips() {
        return weakNetworkTips;
    }

    public int getImTxtShow() {
        return imTxtShow;
    }

    public int getImNumShow() {
        return imNumShow;
    }

    public int getIsImInitial() {
        return isImInitial;
    }

    public int getIsShowHuaTi() {
        return isShowHuaTi;
    }

    public int getIsShowSecondHand() {
        return isShowSecondHand;
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }

    public BarrageTypeDetail getBarrageTypeDetail() {
        return barrageTypeDetail;
    }

    public String getFlight() {
        return flight;
    }

    public JsonElement getReportList() {
        return reportList;
    }

    public int getHasTuTu() {
        return hasTuTu;
    }

    public CheckIsLogin getCheckIsLogin() {
        return checkIsLogin;
    }

    /**
     * A demoted feature: type names the feature, mLink the page shown instead.
     */
    public static class Demotion {
        /**
         * Unlike the other nested classes, these fields are public and have no getters.
         */
        @SerializedName("type")
        public String type;
        @SerializedName("link")
        public String mLink;
    }

    /**
     * The floating aggregation entry.
     */
    public static class Aggregation {
        /**
         * All three values are strings and stay null when their keys are missing.
         */
        @SerializedName("title")
        private String title;
        @SerializedName("link")
        private String link;
        @SerializedName("color")
        private String color;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * Login check at start: a refreshed cookie, or isJumpLogin 1 when the session has ended.
     */
    public static class CheckIsLogin {
        @SerializedName("newIphoneCookie")
        private String newIphoneCookie;
        /**
         * An int read from a number; it is 0 when the key is missing.
         */
        @SerializedName("isJumpLogin")
        private int isJumpLogin;

        public String getNewIphoneCookie() {
            return newIphoneCookie;
        }

        public int getIsJumpLogin() {
            return isJumpLogin;
        }
    }

    /**
     * Wraps the single int under the key list_preload_detail, which is 0 when absent.
     */
    public static class ExtendInfo {
        @SerializedName("list_preload_detail")
        private int list_preload_detail;

        public int getList_preload_detail() {
            return list_preload_detail;
        }
    }

    /**
     * Barrage switches for articles and videos, with the time each was last changed.
     */
    public static class BarrageTypeDetail {
        /**
         * The two times are read as long, so values beyond int range parse without overflow. The
         * two types are ints and default to 0.
         */
        @SerializedName("articleTime")
        private long articleTime;
        @SerializedName("articleType")
        private int articleType;
        @SerializedName("videoTime")
        private long videoTime;
        @SerializedName("videoType")
        private int videoType;

        public long getArticleTime() {
            return articleTime;
        }

        public int getArticleType() {
            return articleType;
        }

        public long getVideoTime() {
            return videoTime;
        }

        public int getVideoType() {
            return videoType;
        }
    }
}
