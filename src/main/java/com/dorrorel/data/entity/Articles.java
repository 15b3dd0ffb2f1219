/*
 * Holds one page of a feed response that Gson fills from the JSON keys named in the annotations.
 * It carries the main article list, side lists such as focus, top, ads, labels, recommendations,
 * tools and pushed users, paging timestamps for each source, and a hasMore flag. It joins the
 * duplicate-removal helper through getItems, isOriginalFinal, isFinal and setFinal. It can also be
 * passed between Android components as a Parcelable, whose constructor reads fields back in
 * exactly the order writeToParcel writes them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class Articles extends Entity implements Parcelable, RemoveDuplicateItemsHelper<Article> {
    @SerializedName("focusList")
    private List<Article> focusList;
    /**
     * Mapped from the JSON key newsList, this is the list exposed through getItems for duplicate
     * removal.
     */
    @SerializedName("newsList")
    private List<Article> articles;
    @SerializedName("topList")
    private List<Article> topList;//精华前三展示列表
    @SerializedName("adList")
    private List<Article> adList;//广告列表
    @SerializedName("pushUser")
    private List<XbbPushUserInfo> pushUser;//用户小百灵推荐
    @SerializedName("labelList")
    private List<Article> labelList;//车系、品牌小百灵导读
    /**
     * Interpreted by isOriginalFinal, where only the value 1 counts as more pages.
     */
    @SerializedName("hasMore")
    private int hasMore;//是否有跟多
    @SerializedName("newsTimeStamp")
    private long newsTimeStamp;//新闻时间戳，文章最下面时间的下一个文章返回时间戳
    @SerializedName("xbbTimeStamp")
    private long xbbTimeStamp;//小百灵时间戳，小百灵最下面时间的下一个文章返回时间戳
    @SerializedName("bbsTimeStamp")
    private long bbsTimeStamp;//论坛时间戳
    @SerializedName("videoTimeStamp")
    private long videoTimeStamp;//视频时间戳，视频最下面时间的下一个视频返回时间戳
    @SerializedName("toolist")
    private List<Energy> toolList;
    @SerializedName("topAd")
    private List<Article> topAd;//有广告的广告列表
    @SerializedName("navigation")
    private List<Integer> navigation;
    @SerializedName("dropDownAd")
    private BaseFeedEntity dropDownAd;
    @SerializedName("recommendList")
    private List<Article> recommendList;
    @SerializedName("xbbInfo")
    private ArticleXBBInfo xbbInfo;
    /**
     * Has no SerializedName annotation. It is set through setFinal and crosses parcels as a single
     * byte, kept apart from the server's hasMore.
     */
    private boolean isFinal;
    @SerializedName("bannerAd")
    private BaseFeedEntity bannerAd;
    @SerializedName("operateInfo")
    private List<Article> operateInfoList;

    public BaseFeedEntity getBannerAd() {
        return bannerAd;
    }

    public void setXbbInfo(ArticleXBBInfo xbbInfo) {
        this.xbbInfo = xbbInfo;
    }

    public ArticleXBBInfo getXbbInfo() {
        return xbbInfo;
    }

    public List<Article> getRecommendList() {
        return recommendList;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    @Override
    public boolean isOriginalFinal() {
        return hasMore != 1;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public List<Article> getItems() {
        return articles;
    }

    public List<Integer> getNavigation() {
        return navigation;
    }

    public List<Article> getFocusList() {
        return focusList;
    }

    public List<Article> getTopList() {
        return topList;
    }

    public List<Article> getAdList() {
        return adList;
    }

    public List<XbbPushUserInfo> getPushUser() {
        return pushUser;
    }

    public List<Article> getTopAd() {
        return topAd;
    }

    public List<Article> getLabelList() {
        return labelList;
    }

    public List<Energy> getToolList() {
        return toolList;
    }

    public void setLabelList(List<Article> labelList) {
        this.labelList = labelList;
    }

    public long getNewsTimeStamp() {
        return newsTimeStamp;
    }

    public long getBbsTimeStamp() {
        return bbsTimeStamp;
    }

    public long getVideoTimeStamp() {
        return videoTimeStamp;
    }

    public long getXbbTimeStamp() {
        return xbbTimeStamp;
    }

    public BaseFeedEntity getDropDownAd() {
        return dropDownAd;
    }

    public List<Article> getOperateInfoList() {
        return operateInfoList;
    }

    public Articles() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.focusList);
        dest.writeTypedList(this.articles);
        dest.writeTypedList(this.topList);
        dest.writeTypedList(this.adList);
        dest.writeTypedList(this.topAd);
        dest.writeTypedList(this.pushUser);
        dest.writeTypedList(this.labelList);
        dest.writeTypedList(this.toolList);
        dest.writeInt(this.hasMore);
        dest.writeLong(this.newsTimeStamp);
        dest.writeLong(this.bbsTimeStamp);
        dest.writeLong(this.videoTimeStamp);
        dest.writeLong(this.xbbTimeStamp);
        dest.writeTypedList(this.recommendList);
        dest.writeParcelable(this.xbbInfo, flags);
        // Stores the boolean as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isFinal ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.bannerAd, flags);
        dest.writeTypedList(this.operateInfoList);
    }

    /**
     * Mirrors writeToParcel step by step; reading out of order, or reading a list with the wrong
     * CREATOR, would misalign every later field.
     */
    protected Articles(Parcel in) {
        this.focusList = in.createTypedArrayList(Article.CREATOR);
        this.articles = in.createTypedArrayList(Article.CREATOR);
        this.topList = in.createTypedArrayList(Article.CREATOR);
        this.adList = in.createTypedArrayList(Article.CREATOR);
        this.topAd = in.createTypedArrayList(Article.CREATOR);
        this.pushUser = in.createTypedArrayList(XbbPushUserInfo.CREATOR);
        this.labelList = in.createTypedArrayList(Article.CREATOR);
        this.toolList = in.createTypedArrayList(Energy.CREATOR);
        this.hasMore = in.readInt();
        this.newsTimeStamp = in.readLong();
        this.bbsTimeStamp = in.readLong();
        this.videoTimeStamp = in.readLong();
        this.xbbTimeStamp = in.readLong();
        this.recommendList = in.createTypedArrayList(Article.CREATOR);
        this.xbbInfo = in.readParcelable(ArticleXBBInfo.class.getClassLoader());
        this.isFinal = in.readByte() != 0;
        this.bannerAd = in.readParcelable(BaseFeedEntity.class.getClassLoader());
        this.operateInfoList = in.createTypedArrayList(Article.CREATOR);
    }

    /**
     * Used by Android to rebuild Articles from a parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<Articles> CREATOR = new Parcelable.Creator<Articles>() {
        @Override
        public Articles createFromParcel(Parcel source) {
            return new Articles(source);
        }

        @Override
        public Articles[] newArray(int size) {
            return new Articles[size];
        }
    };
}
