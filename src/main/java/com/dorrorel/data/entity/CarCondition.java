/*
 * A Parcelable value object for one car filter option. It holds display text, an id, a type and a
 * selection flag, image and background ints, and min/max price bounds kept both as ints and as
 * doubles. CREATOR rebuilds an instance by calling the Parcel constructor, which must read fields
 * in exactly the order writeToParcel writes them. Equality and hashing use only id and type, so
 * options with different text or selection state still compare equal.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarCondition implements Parcelable {


    public String value;
    public int id;
    public int type;

    public int index;

    /**
     * Bounds default to 0..80 in both int and double form; the Parcel constructor overwrites them
     * with whatever values were written.
     */
    public int minPrice = 0;
    public int maxPrice = 80;

    public double minDPrice = 0;
    public double maxDPrice = 80;

    public int backgroundId;

    public int imageId;

    public boolean selected;

    public String attribute;

    public String price;

    public CarCondition() {
    }

    /**
     * Leaves index, attribute, price and the image and background ints at their defaults, and the
     * bounds at 0..80.
     */
    public CarCondition(String value, int id, int type, boolean selected) {
        this.value = value;
        this.id = id;
        this.selected = selected;
        this.type = type;
    }

    /**
     * Reads in write order: id, value, index, backgroundId, imageId, selected byte, type,
     * attribute, int bounds, double bounds, price. Reordering any read shifts every later value
     * into the wrong field.
     */
    public CarCondition(Parcel in) {
        id = in.readInt();
        value = in.readString();
        index = in.readInt();
        backgroundId = in.readInt();
        imageId = in.readInt();
        // Any non-zero byte becomes true, matching the 1 or 0 that writeToParcel writes.
        selected = in.readByte() != 0;
        type = in.readInt();
        attribute = in.readString();
        minPrice = in.readInt();
        maxPrice = in.readInt();
        minDPrice = in.readDouble();
        maxDPrice = in.readDouble();
        price = in.readString();
    }

    public static final Creator<CarCondition> CREATOR = new Creator<CarCondition>() {
        @Override
        public CarCondition createFromParcel(Parcel in) {
            return new CarCondition(in);
        }

        @Override
        public CarCondition[] newArray(int size) {
            return new CarCondition[size];
        }
    };

    public String getAttribute() {
        return attribute;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public int getId() {
        return id;
    }

    public int getImageId() {
        return imageId;
    }

    public int getIndex() {
        return index;
    }

    public double getMaxDPrice() {
        return maxDPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public double getMinDPrice() {
        return minDPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMaxDPrice(double maxDPrice) {
        this.maxDPrice = maxDPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinDPrice(double minDPrice) {
        this.minDPrice = minDPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing exact classes instead of using instanceof means a subclass instance never
        // equals a plain CarCondition.
        if (obj == null || CarCondition.class != obj.getClass()) return false;

        CarCondition that = (CarCondition) obj;
        if (id != that.id) return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike; for example, id 3 and
        // type 2 give 31*3+2 = 95.
        int result = id;
        result = 31 * result + type;
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(value);
        dest.writeInt(index);
        dest.writeInt(backgroundId);
        dest.writeInt(imageId);
        // Written as one byte so the Parcel constructor can turn it back into a boolean with a
        // non-zero test.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(type);
        dest.writeString(attribute);
        dest.writeInt(minPrice);
        dest.writeInt(maxPrice);
        dest.writeDouble(minDPrice);
        dest.writeDouble(maxDPrice);
        dest.writeString(price);
    }
}
