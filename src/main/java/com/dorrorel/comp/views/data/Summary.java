/*
 * Describes one selectable item with a title, a series, an icon, a price and sale details. Gson
 * fills it from JSON and Android components carry it as a Parcelable. writeToParcel writes every
 * field in declaration order, and the Parcel constructor reads them back in the same order. Adding
 * or reordering a field therefore means changing both methods in step. The empty-string and zero
 * initializers only matter for objects that are not rebuilt from a parcel, because the parcel
 * constructor overwrites each field.
 */
package com.dorrorel.comp.views.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Summary implements Parcelable {
    @SerializedName("id")
    private int id = 0;
    @SerializedName("title")
    private String title = "";
    @SerializedName("seriesId")
    private long seriesId = 0;
    @SerializedName("seriesName")
    private String seriesName = "";
    @SerializedName("saleType")
    private int saleType = 0;
    @SerializedName("isSelected")
    private boolean isSelected = false;
    @SerializedName("iconUrl")
    private String iconUrl = "";
    @SerializedName("price")
    private String price = "";
    @SerializedName("usedCarsUrl")
    private String usedCarsUrl = "";

    /**
     * Kept as the raw int from JSON. getIsIMCall maps 1 to true and any other value, including the
     * default 0, to false.
     */
    @SerializedName("isIMCall")
    private int isIMCall;
    /**
     * Has no initializer, unlike the strings above, so it stays null unless JSON or a parcel
     * supplies it.
     */
    @SerializedName("isSaleOnText")
    private String isSaleOnText;

    public String getIsSaleOnText() {
        return isSaleOnText;
    }

    public boolean getIsIMCall() {
        return isIMCall == 1;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public int getSaleType() {
        return saleType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getUsedCarsUrl() {
        return usedCarsUrl;
    }

    public Summary() {
    }

    protected Summary(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.seriesId = in.readLong();
        this.seriesName = in.readString();
        this.saleType = in.readInt();
        // Any non-zero byte reads as selected, which matches the 1/0 byte written in
        // writeToParcel.
        this.isSelected = in.readByte() != 0;
        this.iconUrl = in.readString();
        this.price = in.readString();
        this.usedCarsUrl = in.readString();
        this.isIMCall = in.readInt();
        // Must stay the last read, because it is the last value written.
        this.isSaleOnText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeLong(this.seriesId);
        dest.writeString(this.seriesName);
        dest.writeInt(this.saleType);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.iconUrl);
        dest.writeString(this.price);
        dest.writeString(this.usedCarsUrl);
        dest.writeInt(this.isIMCall);
        dest.writeString(this.isSaleOnText);
    }

    /**
     * The framework uses this to rebuild instances from a parcel. newArray only allocates the
     * array and leaves every slot null.
     */
    public static final Parcelable.Creator<Summary> CREATOR = new Parcelable.Creator<Summary>() {
        @Override
        public Summary createFromParcel(Parcel source) {
            return new Summary(source);
        }

        @Override
        public Summary[] newArray(int size) {
            return new Summary[size];
        }
    };
}
