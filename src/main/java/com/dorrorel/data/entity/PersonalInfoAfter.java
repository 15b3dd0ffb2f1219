/*
 * Holds the user-centre reply as Gson fills it. Besides Entity's status and msg, it carries
 * profile, wallet, credits, medals, version info, favourite car, several web links, and the
 * banner, menu and activity lists, each in its own nested bean. Among these, only credits and the
 * nested avatar have setters, so the client can update them in place. Absent keys leave objects
 * and lists null and numbers 0.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户中心(新版"我"页)数据, community/userCenter/index 的 data 部分。
 */
public class PersonalInfoAfter extends Entity {

    /**
     * Null when the reply lacks userBaseInfo, so callers of getUserBaseInfo need to check for
     * null.
     */
    @SerializedName("userBaseInfo")
    private UserBaseInfoBean userBaseInfo;

    @SerializedName("wallet")
    private WalletResp wallet;

    /**
     * setCredits is the only way to change this value after parsing.
     */
    @SerializedName("credits")
    private int credits;

    /**
     * A raw int flag; isFeng reads it as a boolean.
     */
    @SerializedName("isFeng")
    private int isFeng;

    @SerializedName("medalList")
    private List<MedalListResp> medalList;//奖牌列表

    @SerializedName("versionInfo")
    private VersionInfoResp versionInfo;//升级数据

    @SerializedName("loveCarInfo")
    private UseCarMyLoveEntity loveCarInfo;//我的爱车

    @SerializedName("moveCarUrl")
    private String moveCarUrl;//挪车码

    @SerializedName("creatorUrl")
    private String creatorUrl;

    @SerializedName("iDouguideUrl")
    private String iDouguideUrl;

    @SerializedName("userguideUrl")
    private String userguideUrl;

    @SerializedName("other")
    private OtherBean other;

    @SerializedName("userCenterBanner")
    private List<UserCenterBannerBean> userCenterBanner;//创作中心轮播图

    @SerializedName("commonMenuList")
    private List<CommonMenuBean> commonMenuList;//常用功能

    @SerializedName("hotActivity")
    private List<HotActivityBean> hotActivity;//热门活动

    public UserBaseInfoBean getUserBaseInfo() {
        return userBaseInfo;
    }

    public WalletResp getWallet() {
        return wallet;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public boolean isFeng() {
        // Only 1 counts as true; for example, 0 or 2 both give false.
        return isFeng == 1;
    }

    /**
     * Returns the parsed list itself rather than a copy, so a caller's changes show in later
     * calls.
     */
    public List<MedalListResp> getMedalList() {
        return medalList;
    }

    public VersionInfoResp getVersionInfo() {
        return versionInfo;
    }

    public UseCarMyLoveEntity getLoveCarInfo() {
        return loveCarInfo;
    }

    public String getMoveCarUrl() {
        return moveCarUrl;
    }

    public String getCreatorUrl() {
        return creatorUrl;
    }

    public String getIDouguideUrl() {
        return iDouguideUrl;
    }

    public String getUserguideUrl() {
        return userguideUrl;
    }

    public OtherBean getOther() {
        return other;
    }

    public List<UserCenterBannerBean> getUserCenterBanner() {
        return userCenterBanner;
    }

    public List<CommonMenuBean> getCommonMenuList() {
        return commonMenuList;
    }

    public List<HotActivityBean> getHotActivity() {
        return hotActivity;
    }

    /**
     * Profile header: name, avatar, gender, level, title, creator and media codes, and counts of
     * fans, follows, praise and threads.
     */
    public static class UserBaseInfoBean {
        @SerializedName("userName")
        private String userName;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("gender")
        private int gender;
        @SerializedName("level")
        private int level;
        @SerializedName("title")
        private String title;
        @SerializedName("isCreator")
        private int isCreator;//1 创作者
        @SerializedName("mediaLevel")
        private int mediaLevel;//1 个人自媒体 2 企业自媒体
        /**
         * Counts parse as int and default to 0 when their keys are absent.
         */
        @SerializedName("fansNum")
        private int fansNum;
        @SerializedName("focusNum")
        private int focusNum;
        @SerializedName("praiseNum")
        private int praiseNum;
        @SerializedName("threadTotalNum")
        private int threadTotalNum;
        @SerializedName("threadColTotalNum")
        private int threadColTotalNum;

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Lets the client replace the avatar URL after parsing.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public int getLevel() {
            return level;
        }

        public String getTitle() {
            return title;
        }

        public int getIsCreator() {
            return isCreator;
        }

        public int getMediaLevel() {
            return mediaLevel;
        }

        public int getFansNum() {
            return fansNum;
        }

        public int getFocusNum() {
            return focusNum;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public int getThreadTotalNum() {
            return threadTotalNum;
        }

        public int getThreadColTotalNum() {
            return threadColTotalNum;
        }
    }

    /**
     * Wrapper holding the single czbUrl link.
     */
    public static class OtherBean {
        @SerializedName("czbUrl")
        private String czbUrl;

        public String getCzbUrl() {
            return czbUrl;
        }
    }

    /**
     * One banner slide: its image and the link it opens.
     */
    public static class UserCenterBannerBean {
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("linkUrl")
        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    /**
     * One common-function entry with a name, icon and link, plus the type and usage scenario codes
     * noted on their fields.
     */
    public static class CommonMenuBean {
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("type")
        private int type;//1 内置页面 2 链接
        @SerializedName("link")
        private String link;
        @SerializedName("usageScenarioType")
        private int usageScenarioType;//1 对比 2 反馈 3 工具

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }

        public String getLink() {
            return link;
        }

        public int getUsageScenarioType() {
            return usageScenarioType;
        }
    }

    /**
     * One hot activity: its id, title and cover image.
     */
    public static class HotActivityBean {
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("coverImg")
        private String coverImg;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
