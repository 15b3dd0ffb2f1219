/*
 * Gson-mapped model of one car series detail response. The outer class holds flat fields read by
 * plain getters, and many of them are 0/1 integers exposed as booleans that are true only for the
 * value 1. Nested types carry the structured parts: PriceInfo, LiveInfo and BInfo are plain
 * holders, while SeriesInfoData, Tab, Category and InnerCar form a tree (series info, then tabs,
 * then categories, then cars) that can also travel through an Android Parcel. Each Parcelable
 * writes its fields in a fixed order and its Parcel constructor reads them back in that same
 * order, so the two must change together. Category marks its last car as last-in-group whenever
 * its children are read, and Tab.emptyTab builds a placeholder tab around the shared EMPTY
 * category.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesInfo extends Entity {

    /**
     * One Category instance shared by every tab built with Tab.emptyTab, so any change made to it
     * shows up in all of them; its name and children stay null.
     */
    public static final Category EMPTY = new Category();
    @SerializedName("arInfo")
    private ARInfo arInfo;
    @SerializedName("shareInfo")
    private ShareInfo shareInfo;
    @SerializedName("vrInfo")
    private VRInfo vrinfo;
    @SerializedName("vid")
    private int vid;
    /**
     * Read through getIsHaveShortVideo, which turns it into a boolean that is true only for 1.
     */
    @SerializedName("is_have_short_video")
    private int isHaveShortVideo;//是否有短视频
    @SerializedName("tvLink")
    private String tvLink;//车系tv地址
    /**
     * Filled from the isCollected key; isFavorite() reports true only when the value is 1.
     */
    @SerializedName("isCollected")
    private int isFavorite;//是否收藏
    @SerializedName("imageUrl")
    private String imageUrl;//车系图片
    @SerializedName("level")
    private String level;//车系级别
    @SerializedName("displacement")
    private String displacement;//排量
    @SerializedName("forumId")
    private long forumId;
    @SerializedName("adInfoImg")
    private BaseFeedEntity adInfo;//广告信息
    @SerializedName("webLink")
    private String webLink;//webLink
    @SerializedName("guidePrice")
    private String guidePrice;
    /**
     * The JSON key is seriesName, but the value is exposed through getName.
     */
    @SerializedName("seriesName")
    private String name;
    @SerializedName("adInfo")
    private Advertisement advertisement;
    @SerializedName("saleType")
    private int saleType;
    /**
     * The colorImage key feeds the share image, returned by getShareImageUrl.
     */
    @SerializedName("colorImage")
    private String shareImageUrl;
    @SerializedName("is_have_img")
    private int isHaveImg;
    @SerializedName("is_have_video")
    private int isHaveVideo;
    @SerializedName("isWholeInfo")
    private int isWholeInfo;
    @SerializedName("useCarList")
    private List<SecondHandCar> useCarList;
    @SerializedName("imageCount")
    private int imageCount;
    /**
     * Filled from the competitorList key and exposed as the recommended series list.
     */
    @SerializedName("competitorList")
    private List<CarSeries> recommendCarSeries;

    @SerializedName("channel")
    private List<Energy> channels;
    @SerializedName("toolist")
    private List<CarSeriesToolListItem> toolist;
    @SerializedName("exposureUrl")
    private List<String> exposureUrl;
    @SerializedName("clickExposureUrl")
    private List<String> clickExposureUrl;
    @SerializedName("tvWidth")
    private int tvWidth;//视频宽度
    @SerializedName("tvHeight")
    private int tvHeight;//视频高度
    @SerializedName("liveInfo")
    private LiveInfo liveInfo;//直播信息
    @SerializedName("sameGroupList")
    private ArrayList<CarSeries> sameGroupList;
    @SerializedName("isSaleOn")
    private int isSaleOn;
    @SerializedName("isSaleOnText")
    private String isSaleOnText;
    @SerializedName("isWholeLink")
    private String isWholeLink;
    @SerializedName("localPrice")
    private String localPrice;
    @SerializedName("localPriceInfo")
    private PriceInfo localPriceInfo;
    @SerializedName("guidePriceInfo")
    private PriceInfo guidePriceInfo;
    @SerializedName("bInfo")
    private BInfo bInfo;
    @SerializedName("seriesInfo")
    private List<SeriesInfoData> seriesInfo;


    /**
     * Filled from the loansInfo key and returned unchanged by getLoanItem.
     */
    @SerializedName("loansInfo")
    private LoanItem loanItem;//金融入口

    @SerializedName("isUsedCar")
    private int isUsedCar;//此车款是否有二手车
    @SerializedName("usedCarUrl")
    private String usedCarUrl;//二手车跳转链接

    /**
     * Filled from the target key, not from a key named after electric info.
     */
    @SerializedName("target")
    private NewEnergyInfo electricInfo;//电动频道信息
    @SerializedName("electric_type")
    private int electricType;//动力类型
    /**
     * An int despite its name; it starts at 0 when the object is built with its constructor, and
     * only the value 1 turns skipNewAskPrice on.
     */
    @SerializedName("routeName")
    private int routeName = 0;

    /**
     * True only when routeName is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean skipNewAskPrice() {
        return routeName == 1;
    }


    public PriceInfo getLocalPriceInfo() {
        return localPriceInfo;
    }

    /**
     * Despite the name, this replaces localPriceInfo, the structured price; the plain localPrice
     * string returned by getLocalPrice is left untouched.
     */
    public void setLocalPrice(PriceInfo localPriceInfo) {
        this.localPriceInfo = localPriceInfo;
    }

    public PriceInfo getGuidePriceInfo() {
        return guidePriceInfo;
    }

    public void setGuidePriceInfo(PriceInfo guidePriceInfo) {
        this.guidePriceInfo = guidePriceInfo;
    }

    public String getTvLink() {
        return tvLink;
    }

    public void setTvLink(String tvLink) {
        this.tvLink = tvLink;
    }

    /**
     * Converts the 0/1 flag: 1 gives true, and 0 or any other number gives false.
     */
    public boolean getIsHaveShortVideo() {
        return isHaveShortVideo == 1;
    }

    public void setIsHaveShortVideo(int isHaveShortVideo) {
        this.isHaveShortVideo = isHaveShortVideo;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getTvWidth() {
        return tvWidth;
    }

    public void setTvWidth(int tvWidth) {
        this.tvWidth = tvWidth;
    }

    public int getTvHeight() {
        return tvHeight;
    }

    public void setTvHeight(int tvHeight) {
        this.tvHeight = tvHeight;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }


    public String getIsWholeLink() {
        return isWholeLink;
    }

    public String getLocalPrice() {
        return localPrice;
    }

    public BInfo getBInfo() {
        return bInfo;
    }

    public String getIsSaleOnText() {
        return isSaleOnText;
    }

    /**
     * True only when the isSaleOn key held 1; the text shown for that state comes separately from
     * getIsSaleOnText.
     */
    public boolean isSaleOn() {
        return isSaleOn == 1;
    }

    public List<SeriesInfoData> getSeriesInfo() {
        return seriesInfo;
    }

    public void setSeriesInfo(List<SeriesInfoData> seriesInfo) {
        this.seriesInfo = seriesInfo;
    }

    public LoanItem getLoanItem() {
        return loanItem;
    }

    /**
     * True only for 1; the matching link is returned by getUsedCarUrl.
     */
    public boolean getIsUsedCar() {
        return isUsedCar == 1;
    }

    public String getUsedCarUrl() {
        return usedCarUrl;
    }

    public NewEnergyInfo getElectricInfo() {
        return electricInfo;
    }

    public int getElectricType() {
        return electricType;
    }

    public VRInfo getVrinfo() {
        return vrinfo;
    }

    public boolean isFavorite() {
        return isFavorite == 1;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Energy> getChannels() {
        return channels;
    }

    public List<CarSeriesToolListItem> getToolist() {
        return toolist;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getName() {
        return name;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public int getSaleType() {
        return saleType;
    }

    public String getLevel() {
        return level;
    }

    public String getDisplacement() {
        return displacement;
    }

    public long getForumId() {
        return forumId;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public String getWebLink() {
        return webLink;
    }

    /**
     * Joins level and displacement with one space. For example, level "SUV" and displacement
     * "2.0T" give "SUV 2.0T". A null part appears as the text "null", because string concatenation
     * does not skip it.
     */
    public String getAutoConfiguration() {
        return level + " " + displacement;
    }

    public List<CarSeries> getRecommendCarSeries() {
        return recommendCarSeries;
    }

    public void setRecommendCarSeries(List<CarSeries> recommendCarSeries) {
        this.recommendCarSeries = recommendCarSeries;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setAdInfo(BaseFeedEntity adInfo) {
        this.adInfo = adInfo;
    }

    public BaseFeedEntity getAdInfo() {
        return adInfo;
    }

    /**
     * Returns a boxed Boolean built from the comparison, so it is never null: true only when
     * isWholeInfo is 1. The two getters below work the same way.
     */
    public Boolean getIsWholeInfo() {
        return isWholeInfo == 1;
    }

    public Boolean getIsHaveVideo() {
        return isHaveVideo == 1;
    }

    public Boolean getIsHaveImg() {
        return isHaveImg == 1;
    }

    public ARInfo getArInfo() {
        return arInfo;
    }


    public List<SecondHandCar> getUseCarList() {
        return useCarList;
    }

    public List<String> getClickExposureUrl() {
        return clickExposureUrl;
    }

    public List<String> getExposureUrl() {
        return exposureUrl;
    }

    /**
     * Returns the field as its concrete ArrayList type, as it is declared, not as a List.
     */
    public ArrayList<CarSeries> getSameGroupList() {
        return sameGroupList;
    }

    public void setUseCarList(List<SecondHandCar> useCarList) {
        this.useCarList = useCarList;
    }

    /**
     * Adds nothing to BaseFeedEntity; it gives the adInfo key its own type, separate from the
     * adInfoImg value held in the adInfo field.
     */
    public static class Advertisement extends BaseFeedEntity {

    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing CarSeriesInfo; its fields
     * start as empty strings and 0 when built with the constructor.
     */
    public class PriceInfo {
        @SerializedName("price")
        String price = "";
        @SerializedName("font")
        int font = 0;
        @SerializedName("color")
        String color = "";

        public String getPrice() {
            return price;
        }

        public int getFont() {
            return font;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * is_have_live is kept as the raw int and returned unchanged, unlike the outer flags that
     * become booleans. picHeight and picWidth are strings, so callers must parse them before using
     * them as sizes.
     */
    public class LiveInfo {
        @SerializedName("is_have_live")
        int is_have_live = 0;
        @SerializedName("liveHeadPic")
        String liveHeadPic = "";
        @SerializedName("picHeight")
        String picHeight = "";
        @SerializedName("picWidth")
        String picWidth = "";
        @SerializedName("livePlayLink")
        String livePlayLink = "";

        public int getIs_have_live() {
            return is_have_live;
        }

        public void setIs_have_live(int is_have_live) {
            this.is_have_live = is_have_live;
        }

        public String getLiveHeadPic() {
            return liveHeadPic;
        }

        public void setLiveHeadPic(String liveHeadPic) {
            this.liveHeadPic = liveHeadPic;
        }

        public String getPicHeight() {
            return picHeight;
        }

        public void setPicHeight(String picHeight) {
            this.picHeight = picHeight;
        }

        public String getPicWidth() {
            return picWidth;
        }

        public void setPicWidth(String picWidth) {
            this.picWidth = picWidth;
        }

        public String getLivePlayLink() {
            return livePlayLink;
        }
    }

    /**
     * Non-static inner holder for the bid, bimg and bname keys, with plain getters and setters and
     * no default values.
     */
    public class BInfo {
        @SerializedName("bid")
        int bid;
        @SerializedName("bimg")
        String bimg;
        @SerializedName("bname")
        String bname;

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public String getBname() {
            return bname;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }

        public String getBimg() {
            return bimg;
        }

        public void setBimg(String bimg) {
            this.bimg = bimg;
        }
    }

    /**
     * One series entry with its tab list. Gson fills all four fields, but the parcel carries only
     * seriesName and tabs, so a copy rebuilt from a Parcel has a null saleCarCount and an
     * isCurrentCar of 0.
     */
    public static class SeriesInfoData implements Parcelable {

        @SerializedName("seriesName")
        private String seriesName;

        @SerializedName("saleCarCount")
        private String saleCarCount;//在售车款数量

        @SerializedName("isCurrentCar")
        private int isCurrentCar;//是否为当前车款所在车系数据

        @SerializedName("categoryList")
        private List<Tab> tabs;

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getSaleCarCount() {
            return saleCarCount;
        }

        public void setSaleCarCount(String saleCarCount) {
            this.saleCarCount = saleCarCount;
        }

        /**
         * Reads the isCurrentCar key: true only for 1.
         */
        public boolean isMainCarModelData() {
            return isCurrentCar == 1;
        }

        public void setIsCurrentCar(int isCurrentCar) {
            this.isCurrentCar = isCurrentCar;
        }

        public List<Tab> getTabs() {
            return tabs;
        }

        public void setTabs(List<Tab> tabs) {
            this.tabs = tabs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.seriesName);
            dest.writeTypedList(this.tabs);
        }

        public SeriesInfoData() {
        }

        protected SeriesInfoData(Parcel in) {
            this.seriesName = in.readString();
            // Rebuilds each tab through Tab.CREATOR; createTypedArrayList returns null when a null
            // list was written.
            this.tabs = in.createTypedArrayList(Tab.CREATOR);
        }

        /**
         * Used by Parcel.createTypedArrayList and readParcelable to rebuild instances; newArray
         * only makes an empty array of the given size.
         */
        public static final Creator<SeriesInfoData> CREATOR = new Creator<SeriesInfoData>() {
            @Override
            public SeriesInfoData createFromParcel(Parcel source) {
                return new SeriesInfoData(source);
            }

            @Override
            public SeriesInfoData[] newArray(int size) {
                return new SeriesInfoData[size];
            }
        };
    }

    /**
     * A named tab holding the categories from the subSeriesList key, parceled as its name followed
     * by that list.
     */
    public static class Tab implements Parcelable {
        @SerializedName("categoryName")
        private String name;

        @SerializedName("subSeriesList")
        private List<Category> data;

        /**
         * Builds a placeholder tab with a null name and a one-item list holding the shared EMPTY
         * category, so its data list is never empty.
         */
        public static Tab emptyTab() {
            Tab tab = new Tab();
            tab.data = new ArrayList<>();
            tab.data.add(EMPTY);
            return tab;
        }

        public String getName() {
            return name;
        }

        public List<Category> getData() {
            return data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeTypedList(this.data);
        }

        public Tab() {
        }

        protected Tab(Parcel in) {
            this.name = in.readString();
            this.data = in.createTypedArrayList(Category.CREATOR);
        }

        public static final Parcelable.Creator<Tab> CREATOR = new Parcelable.Creator<Tab>() {
            @Override
            public Tab createFromParcel(Parcel source) {
                return new Tab(source);
            }

            @Override
            public Tab[] newArray(int size) {
                return new Tab[size];
            }
        };
    }

    /**
     * A section header whose children are the cars from the carList key; text() supplies the
     * sectionName value as the header label.
     */
    public static class Category extends SectionHeaderImpl<InnerCar> {
        @SerializedName("sectionName")
        private String name;
        @SerializedName("carList")
        private List<InnerCar> children;

        /**
         * Each call marks the final car as last in its group before returning the same list, so
         * the mark is set when the children are read. Null or empty lists are returned as they
         * are. Only the current last car is changed; the others keep whatever flag they already
         * had.
         */
        @Override
        public List<InnerCar> getChildren() {
            if (children != null && children.size() > 0) {
                children.get(children.size() - 1).setLastInGroup(true);
            }
            return children;
        }

        @Override
        public String text() {
            return name;
        }

        public Category() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parent's fields go first, and the Parcel constructor calls super(in) first for
            // the same reason, keeping both sides in step.
            super.writeToParcel(dest, flags);
            dest.writeString(this.name);
            dest.writeTypedList(this.children);
        }

        protected Category(Parcel in) {
            super(in);
            this.name = in.readString();
            this.children = in.createTypedArrayList(InnerCar.CREATOR);
        }

        public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel source) {
                return new Category(source);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };
    }

    /**
     * One car model row inside a Category. lastInGroup has no SerializedName key; it is set by
     * Category.getChildren.
     */
    public static class InnerCar extends Car {
        @SerializedName("localPrice")
        private String localPrice;
        @SerializedName("isUsedCar")
        private int isUsedCar;//车款是否有二手车
        @SerializedName("usedCarUrl")
        private String usedCarUrl;//二手车url
        @SerializedName("usedCarPrice")
        private String usedCarPrice;//二手车价格
        @SerializedName("powerType")
        private int powerType;//动力形式
        /**
         * Stored as a real boolean from the taxDown key and parceled as one byte: 1 for true and 0
         * for false.
         */
        @SerializedName("taxDown")
        private boolean isTaxReduction;//是否免征车辆购置税
        @SerializedName("drive")
        private String drive;//驱动方式

        @SerializedName("isHaveShortVideo")
        private int isHaveShortVideo;//是否有短视频

        @SerializedName("carSellStatus")
        private int carSellStatus;//在售状态

        @SerializedName("priceDesc")
        private String priceDesc;

        /**
         * Starts false. Category.getChildren sets it on the final car, and it is carried through
         * the parcel so the mark survives the trip.
         */
        private boolean lastInGroup = false;

        public InnerCar() {
        }

        public boolean getIsUsedCar() {
            return isUsedCar == 1;
        }

        public String getUsedCarUrl() {
            return usedCarUrl;
        }

        public String getUsedCarPrice() {
            return usedCarPrice;
        }

        public String getLocalPrice() {
            return localPrice;
        }


        public int getPowerType() {
            return powerType;
        }

        public boolean isTaxReduction() {
            return isTaxReduction;
        }

        public String getDrive() {
            return drive;
        }

        public boolean isHaveShortVideo() {
            return isHaveShortVideo == 1;
        }

        public boolean isLastInGroup() {
            return lastInGroup;
        }

        public void setLastInGroup(boolean lastInGroup) {
            this.lastInGroup = lastInGroup;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // After the parent's fields, ten values follow in a fixed order. The Parcel
            // constructor reads them back in exactly this order, so adding, removing or moving one
            // here needs the same change there. priceDesc is not among them, so a parceled copy
            // has it null.
            super.writeToParcel(dest, flags);
            dest.writeString(this.localPrice);
            dest.writeInt(this.powerType);
            dest.writeByte(this.isTaxReduction ? (byte) 1 : (byte) 0);
            dest.writeString(this.drive);
            dest.writeInt(this.isUsedCar);
            dest.writeInt(this.carSellStatus);
            dest.writeString(this.usedCarUrl);
            dest.writeString(this.usedCarPrice);
            dest.writeInt(this.isHaveShortVideo);
            dest.writeByte(this.lastInGroup ? (byte) 1 : (byte) 0);
        }

        protected InnerCar(Parcel in) {
            super(in);
            this.localPrice = in.readString();
            this.powerType = in.readInt();
            this.isTaxReduction = in.readByte() != 0;
            this.drive = in.readString();
            this.isUsedCar = in.readInt();
            this.carSellStatus = in.readInt();
            this.usedCarUrl = in.readString();
            this.usedCarPrice = in.readString();
            this.isHaveShortVideo = in.readInt();
            this.lastInGroup = in.readByte() != 0;
        }

        public static final Creator<InnerCar> CREATOR = new Creator<InnerCar>() {
            @Override
            public InnerCar createFromParcel(Parcel source) {
                return new InnerCar(source);
            }

            @Override
            public InnerCar[] newArray(int size) {
                return new InnerCar[size];
            }
        };

        public int getCarSellStatus() {
            return carSellStatus;
        }

        public void setCarSellStatus(int carSellStatus) {
            this.carSellStatus = carSellStatus;
        }

        public String getPriceDesc() {
            return priceDesc;
        }

        public void setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
