/*
 * Article is a feed item that Gson fills from JSON through the @SerializedName keys and that is
 * then used in a multi-type list, in a carousel, in time sorting and by a duplicate-removal
 * helper. getItemType picks a list layout from the raw itemType and the base image list. giveTime
 * and compareTo order items newest first from the seconds field. The Rdh methods, equals and
 * hashCode identify an item by its base type and id. Several int flags hold 0/1 (is_follow holds 0
 * to 3) and are read as booleans, with setters that write them back. writeToParcel and the Parcel
 * constructor must list the same fields in the same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;
import com.dorrorel.data.util.timeclassification.IamTime;
import com.dorrorel.lib.widgets.utils.ICarouselFigureDataListener;

import java.util.List;

/**
 * Values such as id, type, title and the image list come from BaseFeedEntity through getters,
 * while the fields declared here are read directly.
 */
public class Article extends BaseFeedEntity implements RemoveDuplicateHelper,
        IamTime, MultiItemEntity, Parcelable, ICarouselFigureDataListener {
    //汽车热点第一张banner图
    public static final int ENERGY_ENERGY_TOP_TYPE = 2;
    //汽车热点轮播图
    public static final int ENERGY_FOCUS_TYPE = 1;
    //汽车热点一张图
    public static final int ENERGY_SINGLE_IMAGE_TYPE = 3;
    //汽车热点多张图
    public static final int ENERGY_IMAGES_TYPE = 4;

    //汽车热点推荐系列
    public static final int ENERGY_ENERGY_RECOMMEND_SERIES = -9;

    @SerializedName("mediaPortrait")
    private String mediaPortrait;
    @SerializedName("mediaName")
    private String mediaName;
    @SerializedName("putTime")
    private String putTime;
    @SerializedName("pserid")
    int pserid;
    @SerializedName("pName")
    String pname;
    /**
     * The JSON "time" value is kept in seconds, and giveTime multiplies it by 1000 for callers
     * that want milliseconds.
     */
    @SerializedName("time")
    private long seconds;
    @SerializedName("location")
    String location;
    @SerializedName("imgCount")
    private int imageCount;
    @SerializedName("commentCount")
    private String commentCount;
    @SerializedName("replyCount")
    private String replyCount;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("isTopAd")
    private boolean isTopAd;
    @SerializedName("tvType")
    private int tvType;
    @SerializedName("screenshotBig")
    private String screenshotBig;
    @SerializedName("screenshotSmall")
    private String screenshotSmall;
    @SerializedName("commentNum")
    private int commentNum;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("durationNum")
    private long durationNum;
    @SerializedName("message")
    private String message;
    @SerializedName("xbbType")
    private int xbbType;
    @SerializedName("xid")
    private long xid;
    @SerializedName("username")
    private String username;
    @SerializedName("icon")
    private String icon;
    /**
     * Read as true only when it equals 1, so 0 or any other value gives false in isVip; the
     * praise, report and collection flags below follow the same 1/0 rule.
     */
    @SerializedName("is_vip")
    private int is_vip;
    @SerializedName("is_praise")
    private int is_praise;
    /**
     * Holds four values: isFollow counts 1 and 3 as followed and 0 and 2 as not followed, and
     * setIsFollow only moves within the pairs 0/1 and 2/3.
     */
    @SerializedName("is_follow")
    private int is_follow;
    @SerializedName("is_report")
    private int is_report;
    @SerializedName("is_collection")
    private int is_collection;
    @SerializedName("xbbLevel")
    private String xbbLevel;
    @SerializedName("praiseCount")
    private int praiseCount;
    @SerializedName("auditstate")
    private int auditstate;
    @SerializedName("showstatus")
    private int showstatus;
    @SerializedName("shareInfo")
    private ShareInfo shareInfo;
    @SerializedName("softPicCount")
    private int softPicCount;
    @SerializedName("softPics")
    private List<ArticleSoftPics> softPics;
    @SerializedName("seriesImg")
    private List<ArticleSeries> seriesImg;
    @SerializedName("views")
    private String viewCount;
    @SerializedName("commentCountNum")
    private int xbbCommentNum;
    @SerializedName("tvlink")
    private String xbbTvLink;
    @SerializedName("logo")
    private int xbbLogo;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("issue")
    private int issue;
    @SerializedName("positiveSide")
    private String positiveSide;
    @SerializedName("negativeSide")
    private String negativeSide;
    @SerializedName("pvNum")
    private String pvNum;
    @SerializedName("pushUser")
    private List<String> pushUser;
    /**
     * Can also be set after parsing through setSectionLast, and it is parcelled, so the mark
     * survives a round trip.
     */
    @SerializedName("isSectionLast")
    private boolean isSectionLast;
    @SerializedName("level")
    private String level;
    @SerializedName("price")
    private String price;
    /**
     * Filled from the JSON key "id" but kept as a String, apart from getId(), which equals,
     * hashCode and getRdhId use.
     */
    @SerializedName("id")
    private String labelId;
    @SerializedName("name")
    private String labelName;
    @SerializedName("defaultIcon")
    private int defaultIcon;
    @SerializedName("category")
    private int category;
    @SerializedName("recommendTag")
    private String recommendTag;
    @SerializedName("liveId")
    private long liveId;
    @SerializedName("playStatus")
    private int LiveStatus;
    @SerializedName("liveViews")
    private String liveViews;
    /**
     * Raw layout hint from JSON, the one-argument constructor or a parcel; getItemType returns it
     * as is only for 1 and 2, and for -9 only when the image check does not match first.
     */
    @SerializedName("itemType")
    private int itemType;
    @SerializedName("lurk")
    private String lurk;
    @SerializedName("isLast")
    private boolean isLast;

    public String getMediaPortrait() {
        return mediaPortrait;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getPutTime() {
        return putTime;
    }

    public int getPserid() {
        return pserid;
    }

    public String getPname() {
        return pname;
    }

    @Override
    public long giveTime() {
        // Example: seconds 1700 gives 1700000; a zero or missing time gives 0.
        return seconds * 1000;
    }

    @Override
    public int compareTo(IamTime anotherTime) {
        // Compares in whole seconds as the other item minus this one, so a later anotherTime gives
        // a positive result and this item sorts after it, which puts the newest first in an
        // ascending sort. Example: this at 100 s and the other at 250 s gives 150. The long
        // difference is cast to int.
        return (int) (anotherTime.giveTime() / 1000 - giveTime() / 1000);
    }

    public String getLocationInfo() {
        return location;
    }

    public void setSectionLast(boolean sectionLast) {
        isSectionLast = sectionLast;
    }

    public boolean isSectionLast() {
        return isSectionLast;
    }

    @Override
    public Object getRdhId() {
        // Duplicate identity uses the same id and type pair that equals compares.
        return getId();
    }

    @Override
    public Object getRdhType() {
        return getType();
    }

    @Override
    public boolean isRdh() {
        // Returns false for items whose base isSpecialResource() is true, and true for all others.
        return !isSpecialResource();
    }

    public long getSeconds() {
        return seconds;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getDurationNum() {
        return durationNum;
    }

    public int getXbbType() {
        return xbbType;
    }

    public String getXbbTvLink() {
        return xbbTvLink;
    }

    public String getUsername() {
        return username;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isVip() {
        return is_vip == 1;
    }

    public boolean isPraise() {
        return is_praise == 1;
    }

    public boolean isFollow() {
        // Both 1 and 3 count as following; getFollow returns the raw value when the difference
        // between them matters.
        return is_follow == 1 || is_follow == 3;
    }

    public int getFollow() {
        return is_follow;
    }

    public boolean isReport() {
        return is_report == 1;
    }

    public boolean isCollection() {
        return is_collection == 1;
    }

    public String getXbbLevel() {
        return xbbLevel;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getAuditstate() {
        return auditstate;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public int getSoftPicCount() {
        return softPicCount;
    }

    public List<ArticleSoftPics> getSoftPics() {
        return softPics;
    }

    public String getViewCount() {
        return viewCount;
    }

    public long getXid() {
        return xid;
    }

    public int getXbbCommentNum() {
        return xbbCommentNum;
    }

    public int getIssue() {
        return issue;
    }

    public String getPositiveSide() {
        return positiveSide;
    }

    public String getNegativeSide() {
        return negativeSide;
    }

    public void setPraiseCount(int praiseCount) {
        // Changes only the count and does not touch is_praise, so setPraise must be called as well
        // to keep the two in step.
        this.praiseCount = praiseCount;
    }

    public void setPraise(boolean praise) {
        // Stores 1 or 0, the same encoding isPraise reads.
        is_praise = praise ? 1 : 0;
    }


    public boolean isTopAd() {
        return isTopAd;
    }

    public void setTopAd(boolean topAd) {
        isTopAd = topAd;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public long getLiveId() {
        return liveId;
    }

    public int getLiveStatus() {
        return LiveStatus;
    }

    public String getLiveViews() {
        return liveViews;
    }

    public List<String> getPushUser() {
        return pushUser;
    }

    public int getTvType() {
        return tvType;
    }

    public String getScreenshotBig() {
        return screenshotBig;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Writes 1 or 0 so isCollection reads the new state back.
     */
    public void setIsCollection(boolean collection) {
        if (collection) {
            is_collection = 1;
        } else {
            is_collection = 0;
        }
    }

    public void setReport(boolean report) {
        if (report) {
            is_report = 1;
        } else {
            is_report = 0;
        }
    }

    /**
     * Flips the follow bit while keeping its pair: with follow true, 0 becomes 1 and 2 becomes 3;
     * with follow false, 1 becomes 0 and 3 becomes 2. A value already in the requested state, or
     * any value outside 0 to 3, is left as is.
     */
    public void setIsFollow(boolean follow) {
        if (follow) {
            if (is_follow == 0) {
                is_follow = 1;
            } else if (is_follow == 2) {
                is_follow = 3;
            }
        } else {
            if (is_follow == 1) {
                is_follow = 0;
            } else if (is_follow == 3) {
                is_follow = 2;
            }
        }
    }

    public int getXbbLogo() {
        return xbbLogo;
    }

    public void setXbbLogo(int xbbLogo) {
        this.xbbLogo = xbbLogo;
    }

    public void setPositiveSide(String positiveSide) {
        this.positiveSide = positiveSide;
    }

    public void setNegativeSide(String negativeSide) {
        this.negativeSide = negativeSide;
    }

    public String getPvNum() {
        return pvNum;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getRecommendTag() {
        return recommendTag;
    }

    public void setRecommendTag(String recommendTag) {
        this.recommendTag = recommendTag;
    }

    public String getLurk() {
        return lurk;
    }

    public int getCategory() {
        return category;
    }

    public List<ArticleSeries> getSeriesImg() {
        return seriesImg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Article article = (Article) o;
        if (getType() != article.getType()) return false;
        return getId() == article.getId();
    }

    /**
     * Built from type and id, the same fields equals compares, with 31 as the multiplier.
     */
    @Override
    public int hashCode() {
        int result = getType();
        // XORs the long id's upper 32 bits into its lower 32 bits before mixing, so both halves of
        // the id affect the hash.
        result = 31 * result + (int) (getId() ^ (getId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Article{" +
                "type=" + getType() +
                ", id=" + getId() +
                ", title='" + getTitle() + '\'' +
                ", imageUrls=" + getImageUrl() +
                ", label='" + getLevel() + '\'' +
                ", imageCount=" + imageCount +
                ", commentCount='" + commentCount + '\'' +
                ", replyCount='" + replyCount + '\'' +
                ", link='" + getLink() + '\'' +
                ", shareUrl='" + getShareLink() + '\'' +
                ", shareImage='" + getShareImage() + '\'' +
                ", adIndex=" + getAdIndex() +
                ", exposureUrl=" + getExposureUrl() +
                ", tvLink='" + getTvLink() + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", playCount='" + getPlayCount() + '\'' +
                ", duration='" + getDuration() + '\'' +
                ", isTop=" + isTop() +
                ", isTopAd=" + isTopAd +
                ", imageUrl='" + imageUrl + '\'' +
                ", seconds=" + seconds +
                ", isBigAd=" + isBigPic() +
                ", durationNum=" + durationNum +
                ", xbbType=" + xbbType +
                ", xid=" + xid +
                ", uid=" + getUid() +
                ", username='" + username + '\'' +
                ", icon='" + icon + '\'' +
                ", is_vip=" + is_vip +
                ", is_praise=" + is_praise +
                ", is_follow=" + is_follow +
                ", is_report=" + is_report +
                ", is_collection=" + is_collection +
                ", xbbLevel='" + xbbLevel + '\'' +
                ", praiseCount=" + praiseCount +
                ", auditstate=" + auditstate +
                ", showstatus=" + showstatus +
                ", shareInfo=" + shareInfo +
                ", softPicCount=" + softPicCount +
                ", softPics=" + softPics +
                ", viewCount='" + viewCount + '\'' +
                ", xbbCommentNum=" + xbbCommentNum +
                ", xbbTvLink='" + xbbTvLink + '\'' +
                ", xbbLogo=" + xbbLogo +
                ", width=" + width +
                ", height=" + height +
                ", issue=" + issue +
                ", positiveSide='" + positiveSide + '\'' +
                ", negativeSide='" + negativeSide + '\'' +
                ", pvNum='" + pvNum + '\'' +
                ", isSectionLast=" + isSectionLast +
                ", level='" + level + '\'' +
                ", price='" + price + '\'' +
                ", labelId='" + labelId + '\'' +
                ", labelName='" + labelName + '\'' +
                ", tvType='" + tvType + '\'' +
                ", screenshotBig='" + screenshotBig + '\'' +
                ", screenshotSmall='" + screenshotSmall + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", recommendTag='" + recommendTag + '\'' +
                '}';
    }

    /**
     * Every field keeps its Java default (null, 0, false), so getItemType goes on to the image
     * checks.
     */
    public Article() {
    }

    /**
     * Sets only the raw itemType used by getItemType, and the base type and id stay at their
     * defaults.
     */
    public Article(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Sets the base type and id, not itemType. Example: new Article(1, 5L) leaves itemType at 0,
     * so getItemType returns 3 or 4 from the image list rather than 1.
     */
    public Article(int itemType, long id) {
        setType(itemType);
        setId(id);
    }

    /**
     * Writes the given value into the base type, not itemType, along with the label pair, and the
     * base id keeps its default.
     */
    public Article(int itemType, String labelId, String labelName) {
        setType(itemType);
        this.labelId = labelId;
        this.labelName = labelName;
    }

    /**
     * Sets only the base id and labelName, and the base type stays at its default.
     */
    public Article(long id, String labelName) {
        setId(id);
        this.labelName = labelName;
    }

    @Override
    public int getItemType() {
        // The checks run in a fixed order and the first match wins. Focus (1) and top banner (2)
        // come from itemType whatever the images are. Next, a non-null image list with fewer than
        // 3 entries gives single image (3), even when itemType is -9, and only after that is -9
        // returned. Anything else, including a null list, falls to multi-image (4). Example:
        // itemType -9 gives 3 with 2 images, -9 with 5 images, and -9 with a null list.
        if (itemType == Article.ENERGY_FOCUS_TYPE) {
            return Article.ENERGY_FOCUS_TYPE;
        }
        if (itemType == Article.ENERGY_ENERGY_TOP_TYPE) {
            return Article.ENERGY_ENERGY_TOP_TYPE;
        }
        if (getImageUrlList() != null && getImageUrlList().size() < 3) {
            return Article.ENERGY_SINGLE_IMAGE_TYPE;
        }
        if (itemType == Article.ENERGY_ENERGY_RECOMMEND_SERIES) {
            return Article.ENERGY_ENERGY_RECOMMEND_SERIES;
        }
        return Article.ENERGY_IMAGES_TYPE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes here is the wire format. The Parcel constructor must read each
        // field in the same order and with the matching type (int, String, long, byte), or every
        // later field is read out of step, so a new field must go in at the same position in both.
        dest.writeInt(this.imageCount);
        dest.writeString(this.commentCount);
        dest.writeString(this.replyCount);
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
        // Booleans are written as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isTopAd ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tvType);
        dest.writeString(this.screenshotBig);
        dest.writeString(this.screenshotSmall);
        dest.writeInt(this.commentNum);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.seconds);
        dest.writeLong(this.durationNum);
        dest.writeString(this.message);
        dest.writeInt(this.xbbType);
        dest.writeLong(this.xid);
        dest.writeString(this.username);
        dest.writeString(this.icon);
        dest.writeInt(this.is_vip);
        dest.writeInt(this.is_praise);
        dest.writeInt(this.is_follow);
        dest.writeInt(this.is_report);
        dest.writeInt(this.is_collection);
        dest.writeString(this.xbbLevel);
        dest.writeInt(this.praiseCount);
        dest.writeInt(this.auditstate);
        dest.writeInt(this.showstatus);
        // shareInfo and softPics are written through their own Parcelable code, and a null value
        // is written as null and read back as null.
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeInt(this.softPicCount);
        dest.writeTypedList(this.softPics);
        dest.writeString(this.viewCount);
        dest.writeInt(this.xbbCommentNum);
        dest.writeString(this.xbbTvLink);
        dest.writeInt(this.xbbLogo);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.location);
        dest.writeInt(this.issue);
        dest.writeString(this.positiveSide);
        dest.writeString(this.negativeSide);
        dest.writeString(this.pvNum);
        dest.writeStringList(this.pushUser);
        dest.writeByte(this.isSectionLast ? (byte) 1 : (byte) 0);
        dest.writeString(this.level);
        dest.writeString(this.price);
        dest.writeString(this.labelId);
        dest.writeString(this.labelName);
        dest.writeInt(this.defaultIcon);
        dest.writeInt(this.category);
        dest.writeString(this.recommendTag);
        dest.writeLong(this.liveId);
        dest.writeInt(this.LiveStatus);
        dest.writeString(this.liveViews);
        dest.writeInt(this.itemType);
        dest.writeString(this.lurk);
        dest.writeByte(this.isLast ? (byte) 1 : (byte) 0);
    }

    protected Article(Parcel in) {
        // Reads in exactly the order writeToParcel writes, so check the write side before changing
        // either one.
        this.imageCount = in.readInt();
        this.commentCount = in.readString();
        this.replyCount = in.readString();
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.isTopAd = in.readByte() != 0;
        this.tvType = in.readInt();
        this.screenshotBig = in.readString();
        this.screenshotSmall = in.readString();
        this.commentNum = in.readInt();
        this.imageUrl = in.readString();
        this.seconds = in.readLong();
        this.durationNum = in.readLong();
        this.message = in.readString();
        this.xbbType = in.readInt();
        this.xid = in.readLong();
        this.username = in.readString();
        this.icon = in.readString();
        this.is_vip = in.readInt();
        this.is_praise = in.readInt();
        this.is_follow = in.readInt();
        this.is_report = in.readInt();
        this.is_collection = in.readInt();
        this.xbbLevel = in.readString();
        this.praiseCount = in.readInt();
        this.auditstate = in.readInt();
        this.showstatus = in.readInt();
        // ShareInfo's class loader is passed so that the nested Parcelable class can be found
        // while unparcelling.
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.softPicCount = in.readInt();
        this.softPics = in.createTypedArrayList(ArticleSoftPics.CREATOR);
        this.viewCount = in.readString();
        this.xbbCommentNum = in.readInt();
        this.xbbTvLink = in.readString();
        this.xbbLogo = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.location = in.readString();
        this.issue = in.readInt();
        this.positiveSide = in.readString();
        this.negativeSide = in.readString();
        this.pvNum = in.readString();
        this.pushUser = in.createStringArrayList();
        this.isSectionLast = in.readByte() != 0;
        this.level = in.readString();
        this.price = in.readString();
        this.labelId = in.readString();
        this.labelName = in.readString();
        this.defaultIcon = in.readInt();
        this.category = in.readInt();
        this.recommendTag = in.readString();
        this.liveId = in.readLong();
        this.LiveStatus = in.readInt();
        this.liveViews = in.readString();
        this.itemType = in.readInt();
        this.lurk = in.readString();
        this.isLast = in.readByte() != 0;
    }

    /**
     * Android uses this CREATOR to rebuild an Article from a Parcel, and newArray supplies typed
     * arrays when Articles are parcelled as an array.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public List<String> getCarouselFigureImages() {
        // The carousel gets the same base image list that getItemType counts.
        return getImageUrlList();
    }

    @Override
    public String getCarouselFigureTitle() {
        return getTitle();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
