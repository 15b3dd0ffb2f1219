/*
 * Models one row of the calculator's fee and insurance lists. Gson fills the server fields, such
 * as title, price, special values and sub-insurances. isSelected and isEnable start as true and
 * viewType as 0. Those three have no @SerializedName, so Gson matches them by field name if the
 * JSON has such keys. The two-argument constructor builds a row from only a title and a view type,
 * leaving every other field at its default.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CalculatorBaseFee {
    @SerializedName("title")
    String title = "";
    @SerializedName("subtitle")
    String subtitle = "";
    /**
     * Integer price; it stays 0 until JSON or setbPrice sets it.
     */
    @SerializedName("bPrice")
    int bPrice = 0;
    @SerializedName("remark")
    String remark ="";
    /**
     * Has no initializer, so it stays null when the key is absent, unlike the string fields, which
     * default to "".
     */
    @SerializedName("special")
    ArrayList<Integer> special;
    @SerializedName("type")
    int type = 0;
    @SerializedName("specialReload")
    int specialReload = 0;
    @SerializedName("specialRisks")
    int specialRisks = 0;
    /**
     * Kept as the raw int from JSON; isMore() turns it into a boolean.
     */
    @SerializedName("isMore")
    int isMore = 0;
    /**
     * The field name differs from the JSON key moreInfo, and Gson binds it through the annotation.
     * It is null when the key is absent.
     */
    @SerializedName("moreInfo")
    ArrayList<CommercialSubInsurance> subInsurance;


    // 是否勾选
    private boolean isSelected = true;
    // 是否可用
    private boolean isEnable = true;

    private int viewType = 0;

    public CalculatorBaseFee() {
    }

    public CalculatorBaseFee(String title, int viewType) {
        this.title = title;
        this.viewType = viewType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public void setbPrice(int bPrice) {
        this.bPrice = bPrice;
    }
    public void setEnable(boolean enable) {
        isEnable = enable;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    public String getTitle() {
        return title;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public int getbPrice() {
        return bPrice;
    }
    public String getRemark() {
        return remark;
    }
    public ArrayList<Integer> getSpecial() {
        return special;
    }
    public int getType() {
        return type;
    }
    public int getSpecialReload() {
        return specialReload;
    }
    public int getSpecialRisks() {
        return specialRisks;
    }

    public boolean isMore () {
        // Only 1 gives true. 0, 2 or a missing key (default 0) all give false.
        return this.isMore == 1 ;
    }
    public ArrayList<CommercialSubInsurance> getSubInsurance() {
        return subInsurance;
    }
    public boolean isSelected() {
        return isSelected;
    }
    public boolean isEnable() {
        return isEnable;
    }
    public int getViewType() {
        return viewType;
    }
}
