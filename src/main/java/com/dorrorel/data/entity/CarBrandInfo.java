/*
 * Brand entry that Gson fills from the bId, brandName, description, changeInfo, brandIcon and type
 * keys, carrying a nested SearchChangeInfo. It moves between Android components as a Parcel.
 * CREATOR calls the Parcel constructor, which must read fields in the order writeToParcel writes
 * them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarBrandInfo implements Parcelable {

    public static final Creator<CarBrandInfo> CREATOR = new Creator<CarBrandInfo>() {
        public CarBrandInfo createFromParcel(Parcel source) {
            return new CarBrandInfo(source);
        }

        public CarBrandInfo[] newArray(int size) {
            return new CarBrandInfo[size];
        }
    };
    /**
     * The JSON key here is bId, not the brandId key that CarBrand uses for its id.
     */
    @SerializedName("bId")
    public int id;

    @SerializedName("brandName")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("changeInfo")
    public SearchChangeInfo changeInfo;

    @SerializedName("brandIcon")
    public String imageUrl;

    @SerializedName("type")
    public int type;//1行情对比 2 参数对比

    // 是否展示
    public boolean expand = false;

    public CarBrandInfo() {

    }

    public CarBrandInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        imageUrl = in.readString();
        description = in.readString();
        // Uses SearchChangeInfo's class loader so Android can find that type's CREATOR. Its
        // position must match the writeParcelable call.
        changeInfo = in.readParcelable(SearchChangeInfo.class.getClassLoader());
        // expand goes through the Parcel as one byte, and any nonzero value is read as true. It is
        // not transient and has no annotation, so Gson maps it by its field name.
        expand = in.readByte() != 0;
        type = in.readInt();
    }

    public SearchChangeInfo getChangeInfo() {
        return changeInfo;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setChangeInfo(SearchChangeInfo changeInfo) {
        this.changeInfo = changeInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, name, imageUrl, description, changeInfo, expand, type. A new field must be
     * appended here and read at the same point in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeParcelable(changeInfo, flags);
        dest.writeByte(expand ? (byte) 1 : (byte) 0);
        dest.writeInt(type);
    }
}
