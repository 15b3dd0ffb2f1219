/*
 * Describes one car image. Its JSON fields hold relative paths that the small, middle and big
 * getters join to a shared prefix, and it also carries section-position state from
 * SectionPositionImpl. Parcelling writes the parent's data first and then this class's fields, and
 * the Parcel constructor reads them back in the same order, so the two must change together.
 * Equality and hashing combine the parent's result with imageSmall alone, and getItemType gives
 * every instance the same adapter view type.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

public class CarImageModel extends SectionPositionImpl implements MultiItemEntity {

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("imageSmall")
    private String imageSmall;

    @SerializedName("imageMiddle")
    private String imageMiddle;

    @SerializedName("imageBig")
    private String imageBig;

    @SerializedName("imageOriginal")
    private String imageOriginal;

    @SerializedName("imageSize")
    private String imageSize;

    @SerializedName("imgId")
    private long imgId = 0;

    @SerializedName("categoryId")
    private long categoryId;

    @SerializedName("imageDesc")
    private String imageDes;

    @SerializedName("isLookRwa")
    private Boolean isLookRwa = false;

    /**
     * Load flag that is set through setLoad and kept across parcelling as a single byte.
     */
    private boolean isLoad;

    @SerializedName("carName")
    private String carName;

    protected CarImageModel(Parcel in) {
        // Must run first because writeToParcel writes the parent's fields before this class's own.
        super(in);
        this.prefix = in.readString();
        this.imageSmall = in.readString();
        this.imageMiddle = in.readString();
        this.imageBig = in.readString();
        this.imageOriginal = in.readString();
        this.imageSize = in.readString();
        this.categoryId = in.readLong();
        this.imageDes = in.readString();
        this.carName = in.readString();
        this.isLoad = in.readByte() != 0;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Plain string concatenation: a prefix of "p/" and an imageSmall of "s.jpg" give "p/s.jpg".
     * getImageMiddle and getImageBig build their results the same way.
     */
    public String getImageSmall() {
        return prefix + imageSmall;
    }

    public String getImageMiddle() {
        return prefix + imageMiddle;
    }

    public String getImageBig() {
        return prefix + imageBig;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public String getImageDes() {
        return imageDes;
    }

    public long getImgId() {
        return imgId;
    }

    /**
     * Unlike the small, middle and big getters, this returns the stored value without the prefix.
     */
    public String getImageOriginal() {
        return imageOriginal;
    }

    public String getImageSize() {
        return imageSize;
    }

    public Boolean getLookRwa() {
        return isLookRwa;
    }

    public void setLookRwa(Boolean lookRwa) {
        isLookRwa = lookRwa;
    }

    public String getCarName() {
        return carName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.prefix);
        dest.writeString(this.imageSmall);
        dest.writeString(this.imageMiddle);
        dest.writeString(this.imageBig);
        dest.writeString(this.imageOriginal);
        dest.writeString(this.imageSize);
        dest.writeLong(this.categoryId);
        dest.writeString(this.imageDes);
        dest.writeString(this.carName);
        dest.writeByte(this.isLoad ? (byte) 1 : (byte) 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CarImageModel that = (CarImageModel) o;

        // Two images whose parent state is equal count as equal when their imageSmall values are
        // both null or are equal strings. The other image fields play no part.
        return imageSmall != null ? imageSmall.equals(that.imageSmall) : that.imageSmall == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the parent hash with the hash of imageSmall, using 0 for null, so hashCode agrees
        // with equals.
        result = 31 * result + (imageSmall != null ? imageSmall.hashCode() : 0);
        return result;
    }

    public CarImageModel() {
    }

    public static final Creator<CarImageModel> CREATOR = new Creator<CarImageModel>() {
        @Override
        public CarImageModel createFromParcel(Parcel source) {return new CarImageModel(source);}

        @Override
        public CarImageModel[] newArray(int size) {return new CarImageModel[size];}
    };

    @Override
    public int getItemType() {
        return 0;
    }
}
