/*
 * Holds one series entry: name, numeric id, guide price, image, score and a link stored as
 * giftUrl. Gson parses these values, and they are parceled in a fixed order. Price and score stay
 * Strings, so no numeric parsing or formatting happens here and the server's text is kept as is.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReadPictureItem implements Parcelable {

    @SerializedName("seriesName")
    private String seriesName;

    /**
     * An int, so a missing key leaves 0, and getSeriesId returns that 0 unchanged. An absent id
     * therefore cannot be told apart from an id of 0.
     */
    @SerializedName("seriesId")
    private int seriesId;

    @SerializedName("guidePrice")
    private String guidePrice;

    @SerializedName("seriesImage")
    private String seriesImage;

    @SerializedName("score")
    private String score;

    /**
     * The JSON key redPacket is stored in a field named giftUrl. The annotation fixes the key, so
     * renaming the Java field does not affect parsing. Unlike the other fields, it has a getter
     * but no setter.
     */
    @SerializedName("redPacket")
    private String giftUrl;

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getSeriesImage() {
        return seriesImage;
    }

    public void setSeriesImage(String seriesImage) {
        this.seriesImage = seriesImage;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.seriesName);
        dest.writeInt(this.seriesId);
        dest.writeString(this.guidePrice);
        dest.writeString(this.seriesImage);
        dest.writeString(this.score);
        dest.writeString(this.giftUrl);
    }

    public ReadPictureItem() {
    }

    /**
     * Reads a String, an int and then four Strings, exactly the order writeToParcel writes them.
     * Inserting a field on only one side misaligns every later read.
     */
    protected ReadPictureItem(Parcel in) {
        this.seriesName = in.readString();
        this.seriesId = in.readInt();
        this.guidePrice = in.readString();
        this.seriesImage = in.readString();
        this.score = in.readString();
        this.giftUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReadPictureItem> CREATOR = new Creator<ReadPictureItem>() {
        @Override
        public ReadPictureItem createFromParcel(Parcel source) {
            return new ReadPictureItem(source);
        }

        @Override
        public ReadPictureItem[] newArray(int size) {
            return new ReadPictureItem[size];
        }
    };
}
