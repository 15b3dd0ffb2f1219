/*
 * Holds the data for one day entry: Gson fills the card fields (day, statuses, image URLs, text,
 * authors, ad info) from JSON, while the selected date, item type and selection flag are set by
 * callers through setters. Instances move between Android components as Parcelables; the Parcel
 * constructor reads exactly the sequence writeToParcel writes, so the two must always change
 * together. The padding getters format the day and the selected day as two-character strings.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DayItem implements Parcelable {

    /**
     * Default for itemType; the no-arg constructor and Gson-built instances keep 2 unless
     * setItemType or the two-argument constructor sets another value.
     */
    public static final int ITEM_TYPE = 2;

    @SerializedName("day")
    private int day;
    @SerializedName("status")
    private int status;
    @SerializedName("cardId")
    private int cardId;
    @SerializedName("yCardImgUrl")
    private String yCardImgUrl;
    @SerializedName("posterImgUrl")
    private String posterImgUrl;
    @SerializedName("sCardImgUrl")
    private String sCardImgUrl;
    @SerializedName("imgAuthor")
    private String imgAuthor;
    @SerializedName("cardContent")
    private String cardContent;
    @SerializedName("contentAuthor")
    private String contentAuthor;
    @SerializedName("imgStatus")
    private int imgStatus;
    @SerializedName("adInfo")
    private AdInfoResp adInfo;

    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int itemType = ITEM_TYPE;

    private boolean isSelected = false;

    public DayItem() {
    }

    /**
     * Sets only the type and the day; every card field stays at its default, 0 for numbers and
     * null for strings and adInfo.
     */
    public DayItem(int itemType, int day) {
        this.itemType = itemType;
        this.day = day;
    }

    /**
     * Reads the ten card fields, then itemType, the selected date, the selection byte and finally
     * adInfo. Reordering either side alone shifts every later value into the wrong field.
     */
    protected DayItem(Parcel in) {
        this.day = in.readInt();
        this.status = in.readInt();
        this.cardId = in.readInt();
        this.yCardImgUrl = in.readString();
        this.posterImgUrl = in.readString();
        this.sCardImgUrl = in.readString();
        this.imgAuthor = in.readString();
        this.cardContent = in.readString();
        this.contentAuthor = in.readString();
        this.imgStatus = in.readInt();
        this.itemType = in.readInt();
        this.selectedYear = in.readInt();
        this.selectedMonth = in.readInt();
        this.selectedDay = in.readInt();
        // Selection travels as one byte written as 1 or 0, and any non-zero byte reads back as
        // true.
        this.isSelected = in.readByte() != 0;
        // The AdInfoResp class loader lets the framework rebuild the nested object; a null adInfo
        // written by writeParcelable reads back as null.
        this.adInfo = in.readParcelable(AdInfoResp.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.day);
        dest.writeInt(this.status);
        dest.writeInt(this.cardId);
        dest.writeString(this.yCardImgUrl);
        dest.writeString(this.posterImgUrl);
        dest.writeString(this.sCardImgUrl);
        dest.writeString(this.imgAuthor);
        dest.writeString(this.cardContent);
        dest.writeString(this.contentAuthor);
        dest.writeInt(this.imgStatus);
        dest.writeInt(this.itemType);
        dest.writeInt(this.selectedYear);
        dest.writeInt(this.selectedMonth);
        dest.writeInt(this.selectedDay);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        // adInfo goes last and reuses the same flags, matching the final read in the Parcel
        // constructor.
        dest.writeParcelable(this.adInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DayItem> CREATOR = new Parcelable.Creator<DayItem>() {
        @Override
        public DayItem createFromParcel(Parcel source) {
            return new DayItem(source);
        }

        @Override
        public DayItem[] newArray(int size) {
            return new DayItem[size];
        }
    };

    public AdInfoResp getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfoResp adInfo) {
        this.adInfo = adInfo;
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(int selectedYear) {
        this.selectedYear = selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getDay() {
        return day;
    }

    /**
     * Pads a single-digit day with a leading zero: day 7 gives "07", while day 23 gives "23".
     */
    public String getStringDay() {
        return day < 10 ? "0" + day : "" + day;
    }

    /**
     * Same padding for selectedDay, so a selection that was never set (0) yields "00".
     */
    public String getStringSelectDay() {
        return selectedDay < 10 ? "0" + selectedDay : "" + selectedDay;
    }

    public int getStatus() {
        return status;
    }

    public int getCardId() {
        return cardId;
    }

    public String getyCardImgUrl() {
        return yCardImgUrl;
    }

    public String getsCardImgUrl() {
        return sCardImgUrl;
    }

    public String getImgAuthor() {
        return imgAuthor;
    }

    public String getCardContent() {
        return cardContent;
    }

    public String getContentAuthor() {
        return contentAuthor;
    }

    public int getImgStatus() {
        return imgStatus;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getPosterImgUrl() {
        return posterImgUrl;
    }

    public void setPosterImgUrl(String posterImgUrl) {
        this.posterImgUrl = posterImgUrl;
    }
}
