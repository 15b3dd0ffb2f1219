/*
 * Holds one car offer as parsed by Gson from JSON, with prices, model details and ids kept in
 * fields named by their JSON keys. Equality and hashing both use mId alone, so collections treat
 * two offers with the same mId as one entry, whatever their other fields hold. The hash is
 * computed on first call and cached in a field, so mId should stay fixed once an offer sits in a
 * hash-based set or map.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote.entity;

import com.google.gson.annotations.SerializedName;

public class CarOfferListResp extends BaseHeaderEntity {
    /**
     * Gson fills these fields by reflection from the quoted keys, several of which differ from the
     * Java names. A key absent from the JSON leaves 0 or null, and the fields that have only
     * getters are set by parsing alone.
     */
    @SerializedName("totalPrice")
    private double totalPrice;

    @SerializedName("sfpaymoney_price")
    private double sfpaymoneyPrice;

    @SerializedName("paymonth_price")
    private double paymonthPrice;

    @SerializedName("chechuan_price")
    private double chechuanPrice;

    @SerializedName("carYear")
    private String carYear;

    @SerializedName("displacement")
    private String displacement;

    @SerializedName("seriesName")
    private String seriesName;

    @SerializedName("jqxTax")
    private double jqxTax;

    @SerializedName("commercialInsurance")
    private double commercialInsurance;

    @SerializedName("purchasetype")
    private double purchasetype;

    @SerializedName("mId")
    private long mId;

    @SerializedName("carName")
    private String carName;

    @SerializedName("guidePrice")
    private String guidePrice;

    @SerializedName("saleType")
    private int saleType;

    @SerializedName("chairCount")
    private int chairCount;

    @SerializedName("isState")
    private int isState;

    @SerializedName("seriesId")
    private long seriesId;

    /**
     * Cache for hashCode, where 0 means not computed yet; volatile makes a stored value visible to
     * other threads, and two threads racing here just compute the same number.
     */
    private volatile int hashCode;


    public double getTotalPrice() {
        return totalPrice;
    }

    public double getSfpaymoneyPrice() {
        return sfpaymoneyPrice;
    }

    public double getPaymonthPrice() {
        return paymonthPrice;
    }

    public double getPurchasetype() {
        return purchasetype;
    }

    public double getChechuanPrice() {
        return chechuanPrice;
    }

    public double getJqxTax() {
        return jqxTax;
    }

    public double getCommercialInsurance() {
        return commercialInsurance;
    }

    public int getIsState() {
        return isState;
    }

    public void setIsState(int isState) {
        this.isState = isState;
    }

    @Override
    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    @Override
    public long getmId() {
        return mId;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    @Override
    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    @Override
    public String getCarYear() {
        return carYear;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public int getChairCount() {
        return chairCount;
    }

    public void setChairCount(int chairCount) {
        this.chairCount = chairCount;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    @Override
    public boolean equals(Object obj) {
        // Only mId is compared; any other object, null included, is unequal, while a subclass
        // instance passes the instanceof check.
        if (obj != null && obj instanceof CarOfferListResp) {
            long mId = ((CarOfferListResp) obj).mId;
            if (this.mId == mId) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            // Only mId, the one field equals compares, is hashed. Example: mId 5 gives 11 + 5 = 16.
            int result = 11;
            // Long.hashCode folds the high 32 bits into the low ones, so mId 1 and mId 4294967296
            // both hash to 12, and equals still tells them apart.
            result += Long.valueOf(mId).hashCode();
            hashCode = result;
        }
        return hashCode;
    }
}
