/*
 * Models one type group in the whole-car image data, with Gson mapping count, ptname, text,
 * orderlist and category into fields that plain getters and setters expose. It is Parcelable, so
 * writeToParcel and the Parcel constructor must agree on the order: count, ptName, text,
 * orderList, then the category list.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CarWholeTypeInfo implements Parcelable {


    @SerializedName("count")
    int count;
    @SerializedName("ptname")
    String ptName;
    @SerializedName("text")
    String text;
    @SerializedName("orderlist")
    List<String> orderList;
    @SerializedName("category")
    List<CarWholeCategory> carWholeCategoryList;

    public void setCount(int count) {
        this.count = count;
    }

    public String getPtName() {
        return ptName;
    }

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<String> orderList) {
        this.orderList = orderList;
    }

    public List<CarWholeCategory> getCarWholeCategoryList() {
        return carWholeCategoryList;
    }

    public void setCarWholeCategoryList(List<CarWholeCategory> carWholeCategoryList) {
        this.carWholeCategoryList = carWholeCategoryList;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(ptName);
        dest.writeString(text);
        dest.writeStringList(orderList);
        // writeList stores each category through writeValue, so CarWholeCategory must be a type
        // that Parcel can write, or writing fails at run time.
        dest.writeList(carWholeCategoryList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarWholeTypeInfo> CREATOR = new Creator<CarWholeTypeInfo>() {
        @Override
        public CarWholeTypeInfo createFromParcel(Parcel in) {
            return new CarWholeTypeInfo(in);
        }

        @Override
        public CarWholeTypeInfo[] newArray(int size) {
            return new CarWholeTypeInfo[size];
        }
    };

    public CarWholeTypeInfo() {
    }

    protected CarWholeTypeInfo(Parcel in) {
        this.count = in.readInt();
        this.ptName = in.readString();
        this.text = in.readString();
        // createStringArrayList returns null when a null orderList was written.
        this.orderList = in.createStringArrayList();
        // The list is created here because readList fills an existing list. If a null category
        // list was written, nothing is added, so it comes back empty rather than null.
        this.carWholeCategoryList = new ArrayList<>();
        in.readList(this.carWholeCategoryList,CarWholeCategory.class.getClassLoader());
    }
}
