/*
 * Holds one saved car entry parsed by Gson, plus list-screen state: edit mode, selection, swipe
 * pinning and view type. Identity rests on the pair of id and type; equals, hashCode and the
 * RemoveDuplicateHelper methods all use these two values. The Parcelable form writes the parsed
 * fields and the swipe and view-type state in one order, which the Parcel constructor mirrors.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class FavoriteCar implements Parcelable, RemoveDuplicateHelper {
    /**
     * transient keeps Gson from reading or writing these two flags under its default settings, so
     * they hold only screen state.
     */
    private transient boolean editable = false;
    private transient boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @SerializedName("_id")
    private long id;
    @SerializedName("type")
    private int type;
    /**
     * Only the value 1 makes isSaving return true.
     */
    @SerializedName("m_issaving")
    private int isSaving;
    @SerializedName("name")
    private String name;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("price")
    private String price;
    @SerializedName("saleType")
    int saleType;
    @SerializedName("pserid")
    long seriesId;
    @SerializedName("sname")
    String seriesName;
    @SerializedName("carYear")
    String carYear;
    @SerializedName("carName")
    String carName;

    private boolean pinedToSwipeLeft;

    /**
     * Starts at 0 and changes only through setViewType or a parcel.
     */
    private int viewType = 0;

    public FavoriteCar() {
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public boolean isPinedToSwipeLeft() {
        return pinedToSwipeLeft;
    }

    public void setPinedToSwipeLeft(boolean pinedToSwipeLeft) {
        this.pinedToSwipeLeft = pinedToSwipeLeft;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getSaleType() {
        return saleType;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarYear() {
        return carYear;
    }

    public boolean isSaving() {
        return isSaving == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // FavoriteCar, even with the same id and type.
        if (o == null || getClass() != o.getClass()) return false;

        FavoriteCar that = (FavoriteCar) o;

        if (id != that.id) return false;
        return type == that.type;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its two halves. For example, id 4294967297
        // has high and low halves both equal to 1, which cancel to 0, so with type 2 the hash is
        // 0*31+2 = 2. Id 5 with type 2 gives 5*31+2 = 157.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + type;
        return result;
    }

    @Override
    public Object getRdhId() {
        // Autoboxed to a Long, while getRdhType gives an Integer.
        return id;
    }

    @Override
    public Object getRdhType() {
        return type;
    }

    @Override
    public boolean isRdh() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, type, name, imageUrl, price, saleType, seriesId, seriesName, carYear,
        // carName, viewType, then the swipe flag as one byte. The constructor below must read the
        // same types in the same order.
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.price);
        dest.writeInt(this.saleType);
        dest.writeLong(this.seriesId);
        dest.writeString(this.seriesName);
        dest.writeString(this.carYear);
        dest.writeString(this.carName);
        dest.writeInt(this.viewType);
        dest.writeByte(this.pinedToSwipeLeft ? (byte) 1 : (byte) 0);
    }

    protected FavoriteCar(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.price = in.readString();
        this.saleType = in.readInt();
        this.seriesId = in.readLong();
        this.seriesName = in.readString();
        this.carYear = in.readString();
        this.carName = in.readString();
        this.viewType = in.readInt();
        // Any nonzero byte reads back as true, matching the 1 or 0 written above.
        this.pinedToSwipeLeft = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FavoriteCar> CREATOR = new Parcelable.Creator<FavoriteCar>() {
        @Override
        public FavoriteCar createFromParcel(Parcel source) {
            return new FavoriteCar(source);
        }

        @Override
        public FavoriteCar[] newArray(int size) {
            return new FavoriteCar[size];
        }
    };
}
