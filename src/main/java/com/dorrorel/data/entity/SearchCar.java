/*
 * Describes one car model in search results. Most values are returned raw, while the status and
 * energy codes are turned into booleans.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchCar {
    /**
     * The "mid" key is read as a long id.
     */
    @SerializedName("mid")
    private long id;
    @SerializedName("mname")
    private String name;
    @SerializedName("seriesId")
    private long seriesId;
    @SerializedName("seriesName")
    private String seriesName;
    /**
     * Raw code from "vstatus"; getStatus() reduces it to a boolean.
     */
    @SerializedName("vstatus")
    private int status;
    @SerializedName("myear")
    private String year;
    @SerializedName("mNameWithoutYear")
    private String mNameWithoutYear;
    @SerializedName("price")
    private String price;
    @SerializedName("alias")
    private String alias;
    /**
     * Returned as the raw int with no boolean helper, unlike status and energy.
     */
    @SerializedName("stopSale")
    private int stopSale;
    @SerializedName("picList")
    private List<SearchPicImages> picList;
    @SerializedName("m_issaving")
    private int mSaving;
    @SerializedName("level")
    private String level;
    @SerializedName("isEnergy")
    private int energy;
    @SerializedName("m_comfuel")
    private String comfuel;

    /**
     * True only for vstatus 2; 0, 1, 3 or a missing key give false.
     */
    public boolean getStatus() {
        return status == 2;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getComfuel() {
        return comfuel;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public String getYear() {
        return year;
    }

    public String getNameWithoutYear() {
        return mNameWithoutYear;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getAlias() {
        return alias;
    }

    public int getStopSale() {
        return stopSale;
    }

    public List<SearchPicImages> getPicList() {
        return picList;
    }

    public int getmSaving() {
        return mSaving;
    }

    public String getLevel() {
        return level;
    }

    /**
     * True only when isEnergy is 1; a missing key leaves the int at 0 and gives false.
     */
    public boolean getEnergy() {
        return energy == 1;
    }
}
