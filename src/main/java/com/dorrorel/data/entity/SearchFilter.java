/*
 * Holds the filter option lists for search: times, sorts, series sorts, post and news types,
 * forums, prices, levels and brands, mapped by Gson from the JSON keys. Android's Parcel moves it
 * between components. writeToParcel writes the nine lists in a fixed order that differs from the
 * declaration order, and the Parcel constructor reads back in that same order. Typed lists are
 * rebuilt through the SearchFilterPrice, SearchFilterSort, SearchFilterBrand and SearchForumInfo
 * CREATOR objects.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchFilter implements Parcelable {

    @SerializedName("times")
    private List<String> times;
    @SerializedName("sorts")
    private List<String> sorts;
    @SerializedName("seriesSorts")
    private List<SearchFilterSort> seriesSorts;
    /**
     * The Gson key threadType feeds postType and the key type feeds newsType, so the Java names do
     * not match the JSON.
     */
    @SerializedName("threadType")
    private List<String> postType;
    @SerializedName("type")
    private List<String> newsType;
    @SerializedName("forums")
    private List<SearchForumInfo> forums;
    @SerializedName("price")
    private List<SearchFilterPrice> prices;
    @SerializedName("level")
    private List<String> level;
    @SerializedName("brands")
    private List<SearchFilterBrand> brands;

    public List<SearchFilterSort> getSeriesSorts() {
        return seriesSorts;
    }

    public List<String> getTimes() {
        return times;
    }

    public List<String> getSorts() {
        return sorts;
    }

    public List<String> getPostType() {
        return postType;
    }

    public List<String> getNewsType() {
        return newsType;
    }

    public List<SearchForumInfo> getForums() {
        return forums;
    }

    public List<SearchFilterPrice> getPrices() {
        return prices;
    }

    public List<String> getLevel() {
        return level;
    }

    public List<SearchFilterBrand> getBrands() {
        return brands;
    }

    public SearchFilter() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is prices, seriesSorts, level, brands, times, sorts, postType, forums,
        // newsType. A list written as a string list must be read with createStringArrayList and a
        // typed list with createTypedArrayList, or the parcel is misread from that point on.
        dest.writeTypedList(this.prices);
        dest.writeTypedList(this.seriesSorts);
        dest.writeStringList(this.level);
        dest.writeTypedList(this.brands);
        dest.writeStringList(this.times);
        dest.writeStringList(this.sorts);
        dest.writeStringList(this.postType);
        dest.writeTypedList(this.forums);
        dest.writeStringList(this.newsType);
    }

    protected SearchFilter(Parcel in) {
        // A list that was null on the write side comes back as null here, so callers must check
        // each getter for null as well as for empty.
        this.prices = in.createTypedArrayList(SearchFilterPrice.CREATOR);
        this.seriesSorts = in.createTypedArrayList(SearchFilterSort.CREATOR);
        this.level = in.createStringArrayList();
        this.brands = in.createTypedArrayList(SearchFilterBrand.CREATOR);
        this.times = in.createStringArrayList();
        this.sorts = in.createStringArrayList();
        this.postType = in.createStringArrayList();
        this.forums = in.createTypedArrayList(SearchForumInfo.CREATOR);
        this.newsType = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchFilter> CREATOR = new Parcelable.Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel source) {
            return new SearchFilter(source);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };
}
