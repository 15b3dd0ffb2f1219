/*
 * Holds one reputation list entry as parsed by Gson: the author, the model, purchase details, fuel
 * use, comments and pictures. Getters return the stored values unchanged, and setters exist for
 * the fields from rid through comments, so a caller can build or patch an entry by hand.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReputationItme {
    @SerializedName("rid")
    private String rid;
    @SerializedName("uid")
    private int uid;
    @SerializedName("username")
    private String username;
    /**
     * The key is "avater" as spelled in the JSON, and the getter keeps the same spelling.
     */
    @SerializedName("avater")
    private String avater;
    @SerializedName("mname")
    private String mname;
    @SerializedName("bare_price")
    private String bare_price;
    @SerializedName("buy_time")
    private String buy_time;
    @SerializedName("create_time")
    private String create_time;
    @SerializedName("fuel_consumption")
    private String fuel_consumption;
    /**
     * Raw int code. Unlike ReputationDetailBasic, this class offers no boolean helper, so callers
     * compare the value themselves.
     */
    @SerializedName("electric_type")
    private int electric_type;
    /**
     * The JSON key is "comment" but the field and its accessors are plural; each element is a
     * CommentItem.
     */
    @SerializedName("comment")
    private List<CommentItem> comments;
    /**
     * Pics, psname, typeyear, mileage and buyCity have getters but no setters, so they hold
     * whatever deserialization put there.
     */
    @SerializedName("pics")
    private Pics pics;
    @SerializedName("psname")
    private String psname;
    @SerializedName("typeyear")
    private String typeyear;
    /**
     * Read from the "mileage" key as a string, while the reputation detail classes use "milage".
     */
    @SerializedName("mileage")
    private String mileage;
    /**
     * The field is camel-cased in Java but read from "buy_city".
     */
    @SerializedName("buy_city")
    private String buyCity;

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public void setBare_price(String bare_price) {
        this.bare_price = bare_price;
    }

    public void setBuy_time(String buy_time) {
        this.buy_time = buy_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFuel_consumption(String fuel_consumption) {
        this.fuel_consumption = fuel_consumption;
    }

    public void setElectric_type(int electric_type) {
        this.electric_type = electric_type;
    }

    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
    }

    public String getRid() {
        return rid;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvater() {
        return avater;
    }

    public String getMname() {
        return mname;
    }

    public String getBare_price() {
        return bare_price;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFuel_consumption() {
        return fuel_consumption;
    }

    public int getElectric_type() {
        return electric_type;
    }

    public List<CommentItem> getComments() {
        return comments;
    }

    public Pics getPics() {
        return pics;
    }

    public String getPsname() {
        return psname;
    }

    public String getTypeyear() {
        return typeyear;
    }

    public String getMileage() {
        return mileage;
    }

    public String getBuyCity() {
        return buyCity;
    }
}
