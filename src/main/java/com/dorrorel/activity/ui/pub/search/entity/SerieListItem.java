/*
 * Holds one series row inside SeriesListInfo's "serieList", parsed by Gson. It mirrors the header
 * fields of SeriesInfo, but pserid is an int here while SeriesInfo stores it as a long, so code
 * copying between the two must widen or narrow the value.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 车系列表
 */
public class SerieListItem extends MultiBaseData {
    @SerializedName("hasSeriesInfo")
    private int hasSeriesInfo;
    @SerializedName("price")
    private String price;
    @SerializedName("pserid")
    private int pserid;
    @SerializedName("psname")
    private String psname;
    @SerializedName("saleStatus")
    private int saleStatus;
    @SerializedName("label")
    private String label;
    /**
     * A list of CarImages objects despite the singular name; null if the key is missing.
     */
    @SerializedName("image")
    private List<CarImages> image;
    /**
     * Kept apart from price; toString prints price but not localPrice.
     */
    @SerializedName("localPrice")
    private String localPrice;

    public String getLocalPrice() {
        return localPrice;
    }

    public SerieListItem(int type, String nextUrl) {
        super(type, nextUrl);
    }

    public int getHasSeriesInfo() {
        return hasSeriesInfo;
    }

    public String getPrice() {
        return price;
    }

    public int getPserid() {
        return pserid;
    }

    public String getPsname() {
        return psname;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    @Override
    public String toString() {
        return "SerieListItem{" +
                "hasSeriesInfo=" + hasSeriesInfo +
                ", price='" + price + '\'' +
                ", pserid=" + pserid +
                ", psname='" + psname + '\'' +
                ", saleStatus=" + saleStatus +
                ", label='" + label + '\'' +
                ", image=" + image +
                '}';
    }

    public String getLabel() {
        return label;
    }

    public List<CarImages> getImage() {
        return image;
    }
}
