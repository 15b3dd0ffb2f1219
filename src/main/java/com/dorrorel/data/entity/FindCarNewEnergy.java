/*
 * Holds the data behind one car-finder screen: tool entries, index letters, brands with their
 * series, search entries, recommended brands, recommended series and a car comparison count. The
 * lists arrive from JSON. The comparison count has no @SerializedName and is set through its
 * setter. The Parcel constructor must read back, position by position, the sequence writeToParcel
 * writes.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FindCarNewEnergy implements Parcelable {
    @SerializedName("toolist")
    private List<FindCarNewEnergyTools> tools;

    @SerializedName("letters")
    private List<FindCarNewEnergyLetter> letters;

    @SerializedName("brands")
    private List<FindCarNewEnergyBrands> brands;

    @SerializedName("searchList")
    private List<FindCarNewEnergySearch> searchList;

    @SerializedName("recommendList")
    private List<FindCarNewEnergyRecommend> recommend;

    /**
     * Gson would only fill this from a JSON key with the same name, so it is normally supplied
     * with setCarContrastCount.
     */
    private long mCarContrastCount;

    /**
     * 推荐车系列表
     */
    @SerializedName("recommendSeriesList")
    private List<CarBrandsSeries> recommendSeries;

    public FindCarNewEnergy() {
    }

    public List<FindCarNewEnergyTools> getTools() {
        return tools;
    }

    public List<FindCarNewEnergyLetter> getLetters() {
        return letters;
    }

    public List<FindCarNewEnergyBrands> getBrands() {
        return brands;
    }

    public List<FindCarNewEnergySearch> getSearchList() {
        return searchList;
    }

    public List<FindCarNewEnergyRecommend> getRecommend() {
        return recommend;
    }

    public long getCarContrastCount() {
        return mCarContrastCount;
    }

    public void setCarContrastCount(long carContrastCount) {
        mCarContrastCount = carContrastCount;
    }

    /**
     * Each typed list needs its element's CREATOR. searchList is written with writeList, so it is
     * read back with readList into a fresh list using FindCarNewEnergySearch's class loader.
     */
    protected FindCarNewEnergy(Parcel in) {
        this.tools = in.createTypedArrayList(FindCarNewEnergyTools.CREATOR);
        this.letters = in.createTypedArrayList(FindCarNewEnergyLetter.CREATOR);
        this.brands = in.createTypedArrayList(FindCarNewEnergyBrands.CREATOR);
        this.searchList = new ArrayList<>();
        // readList only appends into an existing list, which is why an empty ArrayList is created
        // on the line before.
        in.readList(this.searchList, FindCarNewEnergySearch.class.getClassLoader());
        this.recommend = in.createTypedArrayList(FindCarNewEnergyRecommend.CREATOR);
        this.mCarContrastCount = in.readLong();
        this.recommendSeries = in.createTypedArrayList(CarBrandsSeries.CREATOR);
    }

    public static final Creator<FindCarNewEnergy> CREATOR = new Creator<FindCarNewEnergy>() {
        @Override
        public FindCarNewEnergy createFromParcel(Parcel source) {
            return new FindCarNewEnergy(source);
        }

        @Override
        public FindCarNewEnergy[] newArray(int size) {
            return new FindCarNewEnergy[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is: tools, letters, brands, search list, recommended brands,
        // comparison count, recommended series. Changing it without changing the Parcel
        // constructor breaks unparcelling.
        dest.writeTypedList(this.tools);
        dest.writeTypedList(this.letters);
        dest.writeTypedList(this.brands);
        dest.writeList(this.searchList);
        dest.writeTypedList(this.recommend);
        dest.writeLong(mCarContrastCount);
        dest.writeTypedList(recommendSeries);
    }

    public List<CarBrandsSeries> getRecommendSeries() {
        return recommendSeries;
    }

    public void setRecommendSeries(List<CarBrandsSeries> recommendSeries) {
        this.recommendSeries = recommendSeries;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
