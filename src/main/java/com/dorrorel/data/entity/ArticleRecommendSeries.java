/*
 * Describes a car series recommended inside an article. It holds the id, name and image, three
 * price strings, a sale type, an image-more flag, a list of RecommendSeriesImage entries, and car
 * ids taken from the "midArr" key. Gson fills the fields, and only getters exist, so callers read
 * the object as parsed. The Parcel form follows declaration order, with the image list written as
 * a typed list and the id list as a generic list.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>资讯车型推荐 / 实体数据</p>
 */
public class ArticleRecommendSeries implements Parcelable {
    @SerializedName("seriesId")
    private long seriesId;
    @SerializedName("seriesName")
    private String seriesName;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("guidePrice")
    private String guidePrice;
    @SerializedName("cutPrice")
    private String cutPrice;
    @SerializedName("startPrice")
    private String startPrice;
    @SerializedName("saleType")
    private int saleType;
    /**
     * imgHasMore is kept as an int. Nothing here interprets its values.
     */
    @SerializedName("imgHasMore")
    private int imgHasMore;
    @SerializedName("imgList")
    private List<RecommendSeriesImage> imgList;
    /**
     * The JSON key "midArr" becomes carIds, a list of Long.
     */
    @SerializedName("midArr")
    private List<Long> carIds;

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public int getSaleType() {
        return saleType;
    }

    public int getImgHasMore() {
        return imgHasMore;
    }

    public List<Long> getCarIds() {
        return carIds;
    }

    public List<RecommendSeriesImage> getImgList() {
        return imgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.seriesId);
        dest.writeString(this.seriesName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.guidePrice);
        dest.writeString(this.cutPrice);
        dest.writeString(this.startPrice);
        dest.writeInt(this.saleType);
        dest.writeInt(this.imgHasMore);
        // writeTypedList writes each RecommendSeriesImage through its own Parcelable methods. The
        // constructor reads them back with RecommendSeriesImage.CREATOR, so both sides must keep
        // the typed form.
        dest.writeTypedList(this.imgList);
        // writeList tags every element with its type, so the ids come back as Long objects when
        // readList fills the list.
        dest.writeList(this.carIds);
    }

    public ArticleRecommendSeries() {
    }

    protected ArticleRecommendSeries(Parcel in) {
        this.seriesId = in.readLong();
        this.seriesName = in.readString();
        this.imageUrl = in.readString();
        this.guidePrice = in.readString();
        this.cutPrice = in.readString();
        this.startPrice = in.readString();
        this.saleType = in.readInt();
        this.imgHasMore = in.readInt();
        // If a null list was written, createTypedArrayList returns null, so imgList can still be
        // null after unparcelling.
        this.imgList = in.createTypedArrayList(RecommendSeriesImage.CREATOR);
        // readList adds into an existing list, so an empty ArrayList is created first. Unlike
        // imgList, carIds is never null after unparcelling: a null list written earlier comes back
        // empty.
        this.carIds = new ArrayList<>();
        in.readList(this.carIds, Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<ArticleRecommendSeries> CREATOR = new Parcelable.Creator<ArticleRecommendSeries>() {
        @Override
        public ArticleRecommendSeries createFromParcel(Parcel source) {
            return new ArticleRecommendSeries(source);
        }

        @Override
        public ArticleRecommendSeries[] newArray(int size) {
            return new ArticleRecommendSeries[size];
        }
    };
}
