/*
 * Aggregates the data of a car-brand page parsed from JSON by Gson: index letters, recommended
 * brands and series, topics, tools, search conditions, ads and counts. It can also travel as a
 * Parcelable, but writeToParcel and the Parcel constructor carry only nine fields, in a fixed
 * order that both must keep. The nested Letter groups brands under an index letter for
 * section-list widgets, and RobotInfo decides whether a robot link is shown.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.ArrayList;
import java.util.List;

public class CarBrands extends Entity implements Parcelable {

    @SerializedName("robotInfo")
    private RobotInfo robotInfo;
    @SerializedName("toolist")
    private List<FindCarNewEnergyTools> tools;
    @SerializedName("letters")
    private List<Letter> letters;
    @SerializedName("recommendList")
    private List<CarBrand> recommendBrands;
    @SerializedName("hotThemeList")
    private List<CarTopic> topics;
    @SerializedName("conditionList")
    private List<CarUse> uses;
    @SerializedName("recommendSeriesList")
    private List<CarBrandsSeries> recommendSeries;
    @SerializedName("searchList")
    private List<CarBrandsSearch> searchList;
    /**
     * Starts at 0 and keeps that value when the JSON lacks totalCarNum, because Gson builds the
     * object through the no-arg constructor, which runs this initializer.
     */
    @SerializedName("totalCarNum")
    private long totalCarNum = 0L;
    @SerializedName("recommendCarList")
    private List<CarRecInfo> recommendCarList;
    private long mCarContrastCount;
    @SerializedName("hotCarAd")
    private BaseFeedEntity hotCarAd;
    @SerializedName("banner")
    private BaseFeedEntity banner;
    @SerializedName("pseridInfo")
    private List<PserCardInfo> cardInfos;
    /**
     * Set only through setCarHistorys and not written to the Parcel, so a copy rebuilt from a
     * Parcel has it null.
     */
    private ArrayList<CarHistoryItem> carHistorys;

    public ArrayList<CarHistoryItem> getCarHistorys() {
        return carHistorys;
    }

    public void setCarHistorys(ArrayList<CarHistoryItem> carHistorys) {
        this.carHistorys = carHistorys;
    }

    public List<PserCardInfo> getCardInfos() {
        return cardInfos;
    }

    public BaseFeedEntity getBanner() {
        return banner;
    }

    public RobotInfo getRobotInfo() {
        return robotInfo;
    }

    public List<FindCarNewEnergyTools> getTools() {
        return tools;
    }

    public List<Letter> getLetters() {
        return letters;
    }

    public void setLetters(List<Letter> letters) {
        this.letters = letters;
    }

    public List<CarBrand> getRecommendBrands() {
        return recommendBrands;
    }

    public List<CarTopic> getTopics() {
        return topics;
    }

    public List<CarUse> getUses() {
        return uses;
    }

    public List<CarBrandsSeries> getRecommendSeries() {
        return recommendSeries;
    }

    public List<CarBrandsSearch> getSearchList() {
        return searchList;
    }

    public long getTotalCarNum() {
        return totalCarNum;
    }

    public List<CarRecInfo> getRecommendCarList() {
        return recommendCarList;
    }

    public long getCarContrastCount() {
        return mCarContrastCount;
    }

    public void setCarContrastCount(long carContrastCount) {
        mCarContrastCount = carContrastCount;
    }

    public BaseFeedEntity getHotCarAd() {
        return hotCarAd;
    }

    public void setHotCarAd(BaseFeedEntity hotCarAd) {
        this.hotCarAd = hotCarAd;
    }

    public CarBrands() {

    }

    /**
     * Each typed list is written as a length followed by its items, with a null list written as -1
     * and read back as null. Parcel values are read by position, so this order must match the
     * Parcel constructor exactly. robotInfo, hotCarAd, banner, cardInfos and carHistorys are not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.tools);
        dest.writeTypedList(this.letters);
        dest.writeTypedList(this.recommendBrands);
        dest.writeTypedList(this.topics);
        dest.writeTypedList(this.recommendSeries);
        dest.writeTypedList(this.searchList);
        dest.writeLong(this.totalCarNum);
        dest.writeTypedList(this.recommendCarList);
        dest.writeLong(this.mCarContrastCount);
    }

    /**
     * Reads values back in the same order writeToParcel wrote them. A new field must go at the
     * same position on both sides, or every later read shifts onto the wrong value.
     */
    protected CarBrands(Parcel in) {
        this.tools = in.createTypedArrayList(FindCarNewEnergyTools.CREATOR);
        this.letters = in.createTypedArrayList(Letter.CREATOR);
        this.recommendBrands = in.createTypedArrayList(CarBrand.CREATOR);
        this.topics = in.createTypedArrayList(CarTopic.CREATOR);
        this.recommendSeries = in.createTypedArrayList(CarBrandsSeries.CREATOR);
        this.searchList = in.createTypedArrayList(CarBrandsSearch.CREATOR);
        this.totalCarNum = in.readLong();
        this.recommendCarList = in.createTypedArrayList(CarRecInfo.CREATOR);
        this.mCarContrastCount = in.readLong();
    }

    /**
     * Lets a Parcel rebuild CarBrands through the protected constructor. newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<CarBrands> CREATOR = new Creator<CarBrands>() {
        @Override
        public CarBrands createFromParcel(Parcel source) {
            return new CarBrands(source);
        }

        @Override
        public CarBrands[] newArray(int size) {
            return new CarBrands[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A section header for one index letter whose children are the brands under it. isHeader
     * always returns true, so a list widget treats each Letter as a header row. The Parcel form
     * writes superclass state first, then letter, then brands, and the Parcel constructor reads
     * them in that order after super(in).
     */
    public static class Letter extends SectionHeaderImpl<CarBrand> {

        @SerializedName("letter")
        private String letter;
        @SerializedName("brands")
        private List<CarBrand> brands;

        public Letter(String letter, List<CarBrand> brands) {
            this.letter = letter;
            this.brands = brands;
        }

        /**
         * Gives Gson a constructor to call before it fills letter and brands from the JSON keys of
         * the same names.
         */
        public Letter() {
        }

        @Override
        public String text() {
            return letter;
        }

        @Override
        public List<CarBrand> getChildren() {
            return brands;
        }

        @Override
        public boolean isHeader() {
            return true;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.letter);
            dest.writeTypedList(this.brands);
        }

        protected Letter(Parcel in) {
            super(in);
            this.letter = in.readString();
            this.brands = in.createTypedArrayList(CarBrand.CREATOR);
        }

        public static final Parcelable.Creator<Letter> CREATOR = new Parcelable.Creator<Letter>() {
            @Override
            public Letter createFromParcel(Parcel source) {
                return new Letter(source);
            }

            @Override
            public Letter[] newArray(int size) {
                return new Letter[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getLetter() {
            return letter;
        }

        public List<CarBrand> getBrands() {
            return brands;
        }
    }

    public class RobotInfo {
        @SerializedName("isRobotShow")
        private int showRobot;
        @SerializedName("webLink")
        private String link;

        /**
         * Falls back to a fixed default address only when webLink is null. An empty string is
         * returned as is.
         */
        public String getLink() {
            return link == null ? "http://newcar.dorrorel.com.cn/robot/" : link;
        }

        /**
         * True only when isRobotShow is exactly 1 and webLink is non-null and non-empty. For
         * example, a value of 1 with an empty link gives false, so the fallback in getLink never
         * makes the robot show.
         */
        public boolean showRobot() {
            return showRobot == 1 && !TextUtils.isEmpty(link);
        }
    }
}
