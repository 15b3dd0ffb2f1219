/*
 * Holds detail data for one car model as Gson fills it from JSON. It exposes numeric flags such as
 * sale status, authentication, used-car, collection, saving and short-video as booleans that are
 * true only when the value is 1. Two static helpers order dealer lists for display, one by price
 * and one by distance from a given position. The distance helper writes a computed distance into
 * each dealer before sorting. Neither helper touches the fields of a CarInfo instance.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarInfo extends Entity{
    /**
     * Equal to Integer.MAX_VALUE as a double. Dealers without usable coordinates get this
     * distance, so an ascending sort puts them behind dealers that have a computed distance.
     */
    public static final double DISTANCE_DEFAULT = 2147483647;
    @SerializedName("adInfoImg")
    private BaseFeedEntity adInfo;
    @SerializedName("isAuthed")
    private int isAuthed;// 是否认证商家
    @SerializedName("imageCount")
    private int imageCount;
    @SerializedName("displacement")
    private String displacement;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("chairCount")
    private int chairCount;// 座位数
    @SerializedName("engine")
    private String engine;
    @SerializedName("powerType")
    private int powerType;// 采用燃料码
    @SerializedName("transmission")
    private String transmission;
    @SerializedName("isSaleOn")
    private int isSaleOn;// 该车型是否出售
    @SerializedName("isSaleOnText")
    private String isSaleOnText;
    @SerializedName("loansLink")
    private String loansLink;
    @SerializedName("loansPrice")
    private String loansPrice;
    @SerializedName("seriesId")
    private long seriesId;
    @SerializedName("seriesName")
    private String seriesName;
    @SerializedName("guidePrice")
    private String price;
    @SerializedName("carYear")
    private String year;
    @SerializedName("carId")
    private long id;
    @SerializedName("carName")
    private String name;
    @SerializedName("isCollected")
    private int isCollected;
    @SerializedName("localPrice")
    private String localPrice;

    @SerializedName("isUsedCar")
    private int isUsedCar;
    @SerializedName("usedCarUrl")
    private String usedCarUrl;
    @SerializedName("usedCarPrice")
    private String usedCarPrice;
    @SerializedName("saleType")
    private int saleType;// 报价类型（0:报价；1:询价）
    @SerializedName("colorImage")
    private String colorImage;
    @SerializedName("isHaveShortVideo")
    private int isHaveShortVideo = 0;


    @SerializedName("webLink")
    private String webLink;
    @SerializedName("dealerList")
    private List<Dealer> dealerList;
    @SerializedName("loansInfo")
    private LoanItem loanInfo;
    @SerializedName("m_issaving")
    private int isSaving;
    @SerializedName("competitorList")
    private List<CarSeries>  recommendCarSeries;
    @SerializedName("useCarList")
    private List<SecondHandCar> useCarList;//二手车
    /**
     * Defaults to 0 when the key is absent, which makes skipNewAskPrice return false.
     */
    @SerializedName("routeName")
    private int routeName = 0;

    public boolean skipNewAskPrice(){
        return routeName == 1;//0老询价 1新询价
    }

    /**
     * Converts the 0/1 sale flag; any value other than 1 reads as not on sale.
     */
    public boolean getIsSaleOn() {
        return isSaleOn == 1;
    }

    public String getIsSaleOnText() {
        return isSaleOnText;
    }

    public String getLoansLink() {
        return loansLink;
    }

    public String getLoansPrice() {
        return loansPrice;
    }

    public LoanItem getLoanInfo() {
        return loanInfo;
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

    public boolean getIsAuthed() {
        return isAuthed == 1;
    }

    public boolean isCollected() {
        return isCollected == 1;
    }

    public String getLocalPrice() {
        return localPrice;
    }
    public String getColorImage() {
        return colorImage;
    }
    public String getDisplacement() {
        return displacement;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getWebLink() {
        return webLink;
    }


    public List<Dealer> getDealerList() {
        return dealerList;
    }

    public long getId() {
        return id;
    }

    public String getYear() {
        return year;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getSaleType() {
        return saleType;
    }

    public String getEngine() {
        return engine;
    }

    public String getTransmission() {
        return transmission;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public int getChairCount() {
        return chairCount;
    }

    public int getPowerType() {
        return powerType;
    }

    /**
     * Joins year and series name with no space between them, then adds a space and the car name.
     * Year "Y1", series "S" and name "N" give "Y1S N", and a null part shows as the text null.
     */
    public String getFullDisplayName() {
        return year + seriesName + " " + name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isSaving() {
        return isSaving == 1;
    }
    /**
     * Raw value of the saving flag; isSaving gives the same flag as a boolean.
     */
    public int getIsSaving(){
        return isSaving;
    }

    public List<CarSeries> getRecommendCarSeries() {
        return recommendCarSeries;
    }

    public void setRecommendCarSeries(List<CarSeries> recommendCarSeries) {
        this.recommendCarSeries = recommendCarSeries;
    }

    public boolean isHaveShortVideo() {
        return isHaveShortVideo == 1;
    }

    public BaseFeedEntity getAdInfo() {
        return adInfo;
    }

    public List<SecondHandCar> getUseCarList() {
        return useCarList;
    }

    /**
     * Returns null for a null list. Otherwise it copies the dealers into a new list and sorts the
     * copy, so the caller's list keeps its order. Collections.sort is stable, so dealers with
     * equal prices stay in their input order.
     */
    public static  List<Dealer> getSaleAgencyByPrice(List<Dealer> list){//先按价格升序排序排序
        if (null == list){
            return null;
        }
        List<Dealer> listsort = new ArrayList<Dealer>();
        listsort.addAll(list);
        Collections.sort(listsort, new Comparator<Dealer>() {
            @Override
            public int compare(Dealer o1, Dealer o2) {
                // Compares the values returned by getDoublePrice, giving ascending order from the
                // lowest price.
                return o1.getDoublePrice().compareTo(o2.getDoublePrice());
            }
        });
        return listsort;
    }

    public static List<Dealer> getSaleAgencyByDistance(List<Dealer> list,double longitude,double latitude){ //按距离升序排序
        if (null == list){
            return null;
        }if (longitude == 0 && latitude == 0){
            return list;
        }
        List<Dealer> listsort = new ArrayList<Dealer>();
        for (Dealer dealer:list){
            // A dealer gets a computed distance only when both coordinates are non-null and
            // non-zero; otherwise it gets DISTANCE_DEFAULT.
            if (dealer.getLatitude() != null && dealer.getLongitude() != null && dealer.getLongitude() !=0 && dealer.getLatitude() != 0){
                // Divides the DistanceUtil result by 1000 before storing it on the dealer. The
                // dealer objects are the caller's own, so the new distance is also visible through
                // the original list.
                double distance = DistanceUtil.getDistance(dealer.getLongitude(),dealer.getLatitude(),longitude,latitude)/1000;
                dealer.setDistance(distance);
            }else {
                dealer.setDistance(DISTANCE_DEFAULT);
            }
            listsort.add(dealer);
        }
        // Sorts the new list in ascending order of the stored distance. The sort is stable, so
        // dealers sharing DISTANCE_DEFAULT keep their input order at the end.
        Collections.sort(listsort, new Comparator<Dealer>() {
            @Override
            public int compare(Dealer o1, Dealer o2) {
                return o1.getDistance().compareTo(o2.getDistance());
            }
        });
        return listsort;
    }

}
