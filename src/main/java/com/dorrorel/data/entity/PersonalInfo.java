/*
 * Holds a user's profile as parsed from JSON: identity, levels, counters, location, business
 * details, share and wallet data, medals, a version record and a name card. Most fields map one
 * JSON key each and are read through plain getters; integer flags turn into booleans by comparing
 * with 1 or 0, counters turn into badge text capped at "99+", and business coordinates never come
 * back null. Two inner classes describe the name card and its card items.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalInfo extends Entity {


    /**
     * The "isSet" value that isChangeNameFree treats as true; any other value gives false.
     */
    private static final int CHANGE_USER_NAME_FREE = 1;

    /**
     * When Gson builds this object through the implicit no-argument constructor these initializers
     * run first, so string keys absent from the JSON read back as empty text rather than null;
     * fields without an initializer, such as summary, stay null.
     */
    @SerializedName("userName")
    private String userName = "";

    @SerializedName("avatar")
    private String icon = "";

    @SerializedName("markLevel")
    private String markLevel = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("credits")
    private int credits = 0;

    @SerializedName("fansNum")
    private String fansNum = "";

    @SerializedName("folowNum")
    private String folowNum = "";

    @SerializedName("registrationStatus")
    private int registrationStatus = 0;

    @SerializedName("markCar")
    private String markCar = "";

    @SerializedName("isFeng")
    private int isFeng = 0;

    @SerializedName("replyCount")
    private int replyCount = 0;

    @SerializedName("messageCount")
    private int messageCount = 0;

    @SerializedName("operateCount")
    private int operateCount = 0;

    @SerializedName("gender")
    private int gender = 0;

    @SerializedName("city")
    private String city = "";

    @SerializedName("province")
    private String province = "";

    @SerializedName("registerTime")
    private int registerTime = 0;

    @SerializedName("followCount")
    private int followCount = 0;

    @SerializedName("followStatus")
    private int followStatus = 0;

    @SerializedName("summary")
    private String summary;

    @SerializedName("readme")
    private String readme;

    @SerializedName("xbbLevel")
    private String xbbLevel;

    @SerializedName("mediaIntroduction")
    private String mediaIntroduction;

    @SerializedName("mediaLevel")
    private int mediaLevel = 0;

    @SerializedName("businessType")
    private int businessType;

    @SerializedName("businessName")
    private String businessName;

    @SerializedName("businessAddress")
    private String businessAddress;

    /**
     * Boxed Doubles, so a missing coordinate stays null here; the getters below replace null with
     * 0.0.
     */
    @SerializedName("businessLongitude")
    private Double businessLongitude;

    @SerializedName("businessLatitude")
    private Double businessLatitude;

    @SerializedName("shareInfo")
    private ShareInfo shareInfo;

    @SerializedName("wallet")
    private WalletResp wallet;

    @SerializedName("setTitle")
    private String chaneNameTitle;//变更昵称标题

    @SerializedName("isBlack")
    private int isBlack;

    /**
     * Read only by isChangeNameFree, which compares it with CHANGE_USER_NAME_FREE.
     */
    @SerializedName("isSet")
    private int is_set;

    @SerializedName("dynamicNum")
    String dynamicNum;//动态条数

    @SerializedName("medalList")
    List<MedalListResp> medalList;//奖牌列表

    @SerializedName("isShowCard")
    int isShowCard;//是否显示底部名片

    @SerializedName("cardInfo")
    PersonCard carInfo;//卡片信息

    @SerializedName("versionInfo")
    VersionInfoResp versionInfo;//升级数据

    @SerializedName("positionList")
    List<FixedPosListItem> positionList;

    @SerializedName("todaySignStatus")
    int todaySignStatus;

    /**
     * Only the value 1 gives true.
     */
    public boolean getTodaySignStatus() {
        return todaySignStatus == 1;
    }

    public List<FixedPosListItem> getPositionList() {
        return positionList;
    }

    public VersionInfoResp getVersionInfo() {
        return versionInfo;
    }

    public PersonCard getCarInfo() {
        return carInfo;
    }

    public boolean isShowCard() {
        return isShowCard == 1;
    }

    public List<MedalListResp> getMedalList() {
        return medalList;
    }

    public String getDynamicNum() {
        return dynamicNum;
    }

    public int getMediaLevel() {
        return mediaLevel;
    }

    public String getMediaIntroduction() {
        return mediaIntroduction;
    }

    public String getXbbLevel() {
        return xbbLevel;
    }

    public String getProvince() {
        return province;
    }

    public int getRegisterTime() {
        return registerTime;
    }


    /**
     * True only when is_set equals 1.
     */
    public boolean isChangeNameFree() {
        return is_set == CHANGE_USER_NAME_FREE;
    }

    public String getCity() {
        return city;
    }

    public int getGender() {
        return gender;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getReadme() {
        return readme;
    }

    public String getSummary() {
        return summary;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setRegistrationStatus(int registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getFolowNum() {
        return folowNum;
    }

    public String getIcon() {
        return icon;
    }

    public String getMarkCar() {
        return markCar;
    }

    public boolean isFeng() {
        return isFeng == 1;
    }

    public String getMarkLevel() {
        return markLevel;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * Changes the raw count only; getMessageCountStr recomputes the capped text on each call.
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    /**
     * Counter text through getNumberStr, so 120 shows as "99+" and 7 as "7".
     */
    public String getOperateCountStr() {
        return getNumberStr(operateCount);
    }


    public String getMessageCountStr() {
        return getNumberStr(messageCount);
    }

    public int getOperateCount() {
        return operateCount;
    }

    /**
     * Only the value 1 gives true; setRegistrationStatus stores the raw int.
     */
    public boolean isRegistrationStatus() {
        return registrationStatus == 1;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getReplyCountStr() {
        return getNumberStr(replyCount);
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getChaneNameTitle() {
        return chaneNameTitle;
    }

    /**
     * Any non-zero media level, negative ones included, marks a media user.
     */
    public boolean isMediaUser() {
        return mediaLevel != 0;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }


    /**
     * Replaces a null coordinate with 0.0 and stores it, so later calls and the field itself hold
     * 0.0 and callers never get null.
     */
    public Double getBusinessLongitude() {
        if (null == businessLongitude) {
            businessLongitude = 0.0;
        }
        return businessLongitude;
    }

    public Double getBusinessLatitude() {
        if (null == businessLatitude) {
            businessLatitude = 0.0;
        }
        return businessLatitude;
    }

    /**
     * Caps badge text: counts of 100 or more become "99+", the rest, negative ones included, are
     * written as plain numbers; getOperateCountStr, getMessageCountStr and getReplyCountStr all
     * use it.
     */
    private String getNumberStr(int count) {
        if (count >= 100) {
            return "99+";
        } else {
            return count + "";
        }
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public WalletResp getWallet() {
        return wallet;
    }

    public void setWallet(WalletResp wallet) {
        this.wallet = wallet;
    }

    public boolean isBlack() {
        return isBlack == 1;
    }

    /**
     * Takes the raw int, so passing 1 is what makes isBlack return true.
     */
    public void setBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * One entry of the name card, parsed from the items of the "cardList" array; as a non-static
     * inner class, each instance belongs to an enclosing PersonalInfo.
     */
    public class PersonCardItem {
        @SerializedName("url")
        String url;

        @SerializedName("cardName")
        String cardName;

        @SerializedName("cardId")
        int cardId;

        @SerializedName("cardBackground")
        String cardBgImg;

        @SerializedName("fontColor")
        String fontColor;

        public String getCardBgImg() {
            return cardBgImg;
        }

        /**
         * Prefixes the stored value with "#", so "FF6600" becomes "#FF6600"; a null value yields
         * the text "#null".
         */
        public String getFontColor() {
            return "#" + fontColor;
        }

        public int getFontSize() {
            return fontSize;
        }

        /**
         * Declared after its getter; Gson still maps it by the "fontSize" key.
         */
        @SerializedName("fontSize")
        int fontSize;

        @SerializedName("icon")
        String icon;

        @SerializedName("validtime")
        String validtime;

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public int getCardId() {
            return cardId;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getValidtime() {
            return validtime;
        }

        public void setValidtime(String validtime) {
            this.validtime = validtime;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }

    /**
     * The name card as a whole: a link, a status number and the list of card items, read from the
     * "cardInfo" key into carInfo.
     */
    public class PersonCard {
        @SerializedName("cardUrl")
        String cardUrl;
        @SerializedName("cardStatus")
        int cardStatus;
        @SerializedName("cardList")
        List<PersonCardItem> cardList;

        public List<PersonCardItem> getCardList() {
            return cardList;
        }

        public int getCardStatus() {
            return cardStatus;
        }

        public String getCardUrl() {
            return cardUrl;
        }
    }

}
