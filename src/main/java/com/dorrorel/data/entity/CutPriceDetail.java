/*
 * Holds one car price-cut record parsed by Gson: car and series ids and names, price values, image
 * urls and a nested Dealer, exposed through getters only.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class CutPriceDetail extends Entity {
    @SerializedName("carId")
    private long   carId;
    /**
     * The current price, cut amount, percentage and guide price all arrive as strings and are
     * returned unchanged; no arithmetic or formatting happens here.
     */
    @SerializedName("currentPrice")
    private String currentPrice;
    @SerializedName("cutPrice")
    private String cutPrice;
    @SerializedName("percentage")
    private String percentage;
    @SerializedName("guidePrice")
    private String guidePrice;
    /**
     * An int with no meaning fixed here; getSaleType returns it unchanged.
     */
    @SerializedName("saleType")
    private int saleType;
    @SerializedName("carName")
    private String carName;
    @SerializedName("seriesName")
    private String seriesName;
    @SerializedName("seriesId")
    private long   seriesId;
    @SerializedName("carYear")
    private String carYear;
    @SerializedName("colorImage")
    private String colorImage;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * A nested JSON object under the key dealerInf, parsed into Dealer; it stays null when the key
     * is absent.
     */
    @SerializedName("dealerInf")
    private Dealer dealerInf;

    public long getCarId() {
        return carId;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public int getSaleType() {
        return saleType;
    }

    public String getCarName() {
        return carName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public String getCarYear() {
        return carYear;
    }

    public String getColorImage() {
        return colorImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Dealer getDealerInf() {
        return dealerInf;
    }
}
