/*
 * Describes an article label with an id, a name, a type and a selection flag, filled by Gson and
 * passed through Parcels. equals and hashCode both cover all four fields, including isSelected.
 * Toggling selection therefore changes how the label compares: a label held in a HashSet or used
 * as a map key will not be found again after setSelected changes it.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleLabel implements Parcelable {

    /**
     * The JSON key "id" maps to labelId and "name" maps to labelName.
     */
    @SerializedName("id")
    private long labelId;

    @SerializedName("name")
    private String labelName;

    @SerializedName("type")
    private int type;

    @SerializedName("isSelected")
    private boolean isSelected;

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "ArticleLabel{" +
                "labelId=" + labelId +
                ", labelName='" + labelName + '\'' +
                ", type=" + type +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ArticleLabel that = (ArticleLabel) o;

        if (getLabelId() != that.getLabelId()) return false;
        if (getType() != that.getType()) return false;
        if (isSelected() != that.isSelected()) return false;
        // equals requires labelName to be non-null on this object. With a null name it throws
        // NullPointerException, and so does hashCode.
        return getLabelName().equals(that.getLabelName());

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, then mixes in each
        // further field with the factor 31. For example, id 1 gives 1, then 31 plus the name's
        // hash, and so on. The fields are the same as in equals, so equal labels get equal hashes.
        int result = (int) (getLabelId() ^ (getLabelId() >>> 32));
        result = 31 * result + getLabelName().hashCode();
        result = 31 * result + getType();
        result = 31 * result + (isSelected() ? 1 : 0);
        return result;
    }

    public ArticleLabel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.labelId);
        dest.writeString(this.labelName);
        dest.writeInt(this.type);
        // The flag is written as one byte, 1 for true and 0 for false. The constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected ArticleLabel(Parcel in) {
        this.labelId = in.readLong();
        this.labelName = in.readString();
        this.type = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ArticleLabel> CREATOR = new Parcelable.Creator<ArticleLabel>() {
        @Override
        public ArticleLabel createFromParcel(Parcel source) {
            return new ArticleLabel(source);
        }

        @Override
        public ArticleLabel[] newArray(int size) {
            return new ArticleLabel[size];
        }
    };
}
