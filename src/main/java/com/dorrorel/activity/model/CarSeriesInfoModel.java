/*
 * Parses a car series detail response: first the scalar fields such as names, prices, image data
 * and a favorite flag, then four nested lists. The on-sale, upcoming and stopped sub-series arrays
 * are each turned into CarSeriesSubModel objects, and the color array into CarSeriesColorModel
 * objects. The count getters report the list sizes and return 0 when called before analyse has
 * built the lists.
 */
package com.dorrorel.activity.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSeriesInfoModel extends BaseModel<CarSeriesInfoModel> {
    public static final String KEY_BRAND_NAME             = "brandName";
    public static final String KEY_CLUB_ID                = "clubId";
    public static final String KEY_FAVORITE               = "isFavorited";
    public static final String KEY_IMAGE                  = "image";
    public static final String KEY_IMAGE_COLOR                  = "imageColor";
    public static final String KEY_IMAGE_COUNT            = "imageCount";
    public static final String KEY_IN_SALE                = "saleSubSeries";
    public static final String KEY_LEVEL_NAME             = "levelName";
    public static final String KEY_PARENT_SERIES_NAME     = "seriesName";
    public static final String KEY_PRICE                  = "price";
    public static final String KEY_STOP_SALE              = "saleStopSubSeries";
    public static final String KEY_TRANSACTION_PRICE      = "transactionPrice";
    public static final String KEY_UPCOMING               = "upcomingSubSeries";
    public static final String KEY_WEB_LINK               = "webLink";

    private String                   brandName;
    private int                      clubId;
    private String                   parentSeriesName;
    private String                   price;
    private String                   imageUrl;
    /**
     * True only when the response value is exactly 1.
     */
    private boolean                  favorite;
    private String                   webLink;
    private ArrayList<CarSeriesSubModel> inSaleSeries;
    private ArrayList<CarSeriesSubModel> upComingSeries;
    private ArrayList<CarSeriesSubModel> stopSaleSeries;
    private String                   levelName;
    /**
     * Image count as the response gives it, kept apart from the imageColor list.
     */
    private int                      imageNumber;
    private String                   transactionPrice;
    private ArrayList<CarSeriesColorModel>   imageColor;

    public String getParentSeriesName() {
        return parentSeriesName;
    }

    public int getClubId() {
        return clubId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public ArrayList<CarSeriesSubModel> getInSaleSeries() {
        return inSaleSeries;
    }

    public ArrayList<CarSeriesSubModel> getUpComingSeries() {
        return upComingSeries;
    }

    public ArrayList<CarSeriesSubModel> getStopSaleSeries() {
        return stopSaleSeries;
    }

    /**
     * The null guard allows calls before analyse. After analyse the list always exists, and this
     * returns its size, which is 0 for an absent array.
     */
    public int getInSaleCount() {
        return null == inSaleSeries ? 0 : inSaleSeries.size();
    }

    public int getUpComingCount() {
        return null == upComingSeries ? 0 : upComingSeries.size();
    }

    public int getStopSaleCount() {
        return null == stopSaleSeries ? 0 : stopSaleSeries.size();
    }

    public int getImageNumber() {
        return imageNumber;
    }

    public String getTransactionPrice() {
        return transactionPrice;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLevelName() {
        return levelName;
    }

    public ArrayList<CarSeriesColorModel> getImageColor() {
        return imageColor;
    }

    public void setImageColor(ArrayList<CarSeriesColorModel> imageColor) {
        this.imageColor = imageColor;
    }

    /**
     * Returns null for null input; otherwise it fills this object and returns it. The conversion
     * to a JSONObject is done by the inherited build helper.
     */
    @Override
    public CarSeriesInfoModel analyse(Object o) throws JSONException {
        if (null == o) {
            return null;
        }

        JSONObject jo = build(o);

        parentSeriesName = jo.optString(KEY_PARENT_SERIES_NAME);
        brandName = jo.optString(KEY_BRAND_NAME);
        levelName = jo.optString(KEY_LEVEL_NAME);
        clubId = jo.optInt(KEY_CLUB_ID);
        price = jo.optString(KEY_PRICE);
        transactionPrice = jo.optString(KEY_TRANSACTION_PRICE);
        imageUrl = jo.optString(KEY_IMAGE);
        imageNumber = jo.optInt(KEY_IMAGE_COUNT);
        // An absent key or any value other than 1 gives false.
        favorite = jo.optInt(KEY_FAVORITE) == 1;
        webLink = jo.optString(KEY_WEB_LINK);

        JSONArray ja = jo.optJSONArray(KEY_IN_SALE);
        // index and count are shared by all four loops, and count is recomputed from each array
        // before its loop.
        int index, count = length(ja);
        // A new list is made on every call, so calling analyse again replaces the entries rather
        // than appending to them.
        inSaleSeries = new ArrayList<>();
        for (index = 0; index < count; index++) {
            // getJSONObject throws JSONException on a non-object element, which aborts the whole
            // parse.
            inSaleSeries.add(new CarSeriesSubModel().analyse(ja.getJSONObject(index)));
        }

        ja = jo.optJSONArray(KEY_UPCOMING);
        count = length(ja);
        upComingSeries = new ArrayList<>();
        for (index = 0; index < count; index++) {
            upComingSeries.add(new CarSeriesSubModel().analyse(ja.getJSONObject(index)));
        }

        ja = jo.optJSONArray(KEY_STOP_SALE);
        count = length(ja);
        stopSaleSeries = new ArrayList<>();
        for (index = 0; index < count; index++) {
            stopSaleSeries.add(new CarSeriesSubModel().analyse(ja.getJSONObject(index)));
        }

        ja = jo.optJSONArray(KEY_IMAGE_COLOR);
        count = length(ja);
        // Color entries are parsed by CarSeriesColorModel the same way the sub-series use
        // CarSeriesSubModel.
        imageColor = new ArrayList<>();
        for (index = 0; index < count; index++) {
            imageColor.add(new CarSeriesColorModel().analyse(ja.getJSONObject(index)));
        }
        return this;
    }
}
