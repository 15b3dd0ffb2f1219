/*
 * Holds the highlighted series block of a search response: series header fields (id, name, price,
 * label, sale status, images) plus the models listed under it. The models come in two parallel
 * forms, ids as a plain list of Long and mids as CarItem objects, alongside the total and moreMid
 * values, all read through getters only.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 点亮区车系Info
 */
public class SeriesInfo extends MultiBaseData {

    @SerializedName("hasSeriesInfo")
    private int hasSeriesInfo;
    @SerializedName("price")
    private String price;
    /**
     * A long here, while SerieListItem keeps the same key as an int.
     */
    @SerializedName("pserid")
    private long pserid;
    @SerializedName("psname")
    private String psname;
    @SerializedName("label")
    private String label;
    @SerializedName("saleStatus")
    private int saleStatus;
    @SerializedName("image")
    private List<CarImages> image;
    /**
     * Raw int; no boolean getter converts it, so callers compare the value returned by getMoreMid.
     */
    @SerializedName("moreMid")
    private int moreMid; //是否有更多车型
    /**
     * Comes from its own JSON key and is not computed from ids or mids; nothing here checks that
     * they agree.
     */
    @SerializedName("total")
    private int total; //车系下所有车款数目
    @SerializedName("ids")
    private List<Long> ids; //车系下所有车款id
    @SerializedName("mids")
    private List<CarItem> mids;//车系下所有车款
    @SerializedName("localPrice")
    private String localPrice;

    /**
     * Leaves out localPrice.
     */
    @Override
    public String toString() {
        return "SeriesInfo{" +
                "hasSeriesInfo=" + hasSeriesInfo +
                ", price='" + price + '\'' +
                ", pserid=" + pserid +
                ", psname='" + psname + '\'' +
                ", label='" + label + '\'' +
                ", saleStatus=" + saleStatus +
                ", image=" + image +
                ", moreMid=" + moreMid +
                ", total=" + total +
                ", ids=" + ids +
                ", mids=" + mids +
                '}';
    }

    public String getLocalPrice() {
        return localPrice;
    }

    public int getHasSeriesInfo() {
        return hasSeriesInfo;
    }

    public String getPrice() {
        return price;
    }

    public long getPserid() {
        return pserid;
    }

    public String getPsname() {
        return psname;
    }

    public String getLabel() {
        return label;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public List<CarImages> getImage() {
        return image;
    }

    public SeriesInfo(int type, String nextUrl) {
        super(type, nextUrl);
    }

    public int getMoreMid() {
        return moreMid;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, so callers that change it change this object; null if "ids"
     * was absent.
     */
    public List<Long> getIds() {
        return ids;
    }

    public List<CarItem> getMids() {
        return mids;
    }
}
