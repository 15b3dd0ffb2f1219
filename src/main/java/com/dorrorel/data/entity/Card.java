/*
 * Represents one car card from a JSON feed, with Gson mapping keys such as title, price,
 * labelInfo, imageUrl and _id onto private fields. The getters return the stored values, except
 * getPrice, which adds a unit suffix. The class is Parcelable so it can be passed between Android
 * components. writeToParcel writes the fields in a fixed order that differs from the declaration
 * order, and the Parcel constructor must read them in that same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Card implements Parcelable {

    @SerializedName("attributeInfo")
    private List<String> attributeInfo;

    @SerializedName("title")
    private String title;

    @SerializedName("price")
    private String price;

    @SerializedName("praiseScore")
    private String praiseScore;

    @SerializedName("labelInfo")
    private List<String> labelInfo;

    @SerializedName("oilBatt")
    private String oilBatt;

    @SerializedName("displacement")
    private String displacement;

    @SerializedName("minPrice")
    private String minPrice;

    @SerializedName("downRate")
    private String downRate;

    @SerializedName("imageUrl")
    private List<String> imageUrl;

    @SerializedName("_id")
    private Long _id;

    @SerializedName("type")
    private String type;

    @SerializedName("rankIcon")
    private String rankIcon;

    @SerializedName("hybrid_maidian")
    private String hybrid_maidian;

    public Card(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title, price and praiseScore before the two string lists, with labelInfo ahead of
     * attributeInfo even though attributeInfo is declared first. A new field must be added at the
     * same position in both this method and the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.praiseScore);
        dest.writeStringList(this.labelInfo);
        dest.writeStringList(this.attributeInfo);
        dest.writeString(this.oilBatt);
        dest.writeString(this.displacement);
        dest.writeString(this.minPrice);
        dest.writeString(this.downRate);
        dest.writeStringList(this.imageUrl);
        // _id is a boxed Long and may be null, so it is written with writeValue.
        dest.writeValue(this._id);
        dest.writeString(this.type);
        dest.writeString(this.rankIcon);
        dest.writeString(this.hybrid_maidian);
    }

    /**
     * Mirrors writeToParcel step by step. Each createStringArrayList returns null for a list that
     * was null when written, so empty lists and missing lists stay distinct.
     */
    protected Card(Parcel in) {
        this.title = in.readString();
        this.price = in.readString();
        this.praiseScore = in.readString();
        this.labelInfo = in.createStringArrayList();
        this.attributeInfo = in.createStringArrayList();
        this.oilBatt = in.readString();
        this.displacement = in.readString();
        this.minPrice = in.readString();
        this.downRate = in.readString();
        this.imageUrl = in.createStringArrayList();
        // readValue restores the boxed Long, so a null _id stays null after unparcelling.
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readString();
        this.rankIcon = in.readString();
        this.hybrid_maidian = in.readString();
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel source) {
            return new Card(source);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    public String getTitle() {
        return title;
    }

    /**
     * Appends the character 万 to the raw string, so a stored price of 12.5 is returned as 12.5万;
     * getMinPrice adds no suffix.
     */
    public String getPrice() {
        return price+"万";
    }

    public String getPraiseScore() {
        return praiseScore;
    }

    public List<String> getLabelInfo() {
        return labelInfo;
    }

    public String getOilBatt() {
        return oilBatt;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getDownRate() {
        return downRate;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getRankIcon() {
        return rankIcon;
    }

    /**
     * Returns the boxed value, which stays null when the JSON had no _id; unboxing it into a long
     * without a check would throw.
     */
    public Long get_id() {
        return _id;
    }

    public String getHybrid_maidian() {
        return hybrid_maidian;
    }

    public List<String> getAttributeInfo() {
        return attributeInfo;
    }
}
