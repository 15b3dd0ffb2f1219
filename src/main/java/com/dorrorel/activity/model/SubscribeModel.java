/*
 * Describes one subscribable channel with an id, a title, a type, a list position and a sticky
 * flag, filled by Gson or built by hand. The is* checks classify a channel by its type and by
 * fixed id strings. equals accepts a pair when SubscribeUtils.awkwardEquals does, or when type,
 * position, id and name all match, while exactlyEquals compares only type, position and id. copy
 * and upgrade duplicate or overwrite all five fields, and the Parcelable methods write them in one
 * fixed order.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.utils.preferences.SubscribeUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SubscribeModel extends BaseGsonModel implements Parcelable {
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE_ID = "typeId";
    public static final String KEY_TYPE = "normal";
    public static final String KEY_POSITION = "position";

    public static final int TYPE_WEB = 0;
    public static final int TYPE_NORMAL = 1;
    private static final String ID_EXTRA = "-1001";
    private static final String ID_VIDEO = "144998";
    private static final int DEFAULT_POSITION = -1;
    public static final int[] ENERGY_ID = {141247, 141249, 141250, 141248, 141251, 144766, 141253};
    @SerializedName(KEY_TYPE_ID)
    private String id;
    @SerializedName(KEY_TITLE)
    private String name;
    @SerializedName(KEY_TYPE)
    private int type;
    @SerializedName(KEY_POSITION)
    private int position = DEFAULT_POSITION;
    @SerializedName("sticky")
    private boolean sticky;

    public SubscribeModel() {
    }

    public SubscribeModel(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public SubscribeModel(String id, String name, int type, int position, boolean sticky) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.position = position;
        this.sticky = sticky;
    }

    public String getId() {
        return id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Type
    public int getType() {
        return type;
    }

    public boolean isNormal() {
        return type == TYPE_NORMAL;
    }

    public boolean isWeb() {
        return type == TYPE_WEB;
    }

    /**
     * The id checks from here on call equalsIgnoreCase on id, so id must be non-null before any of
     * them run. isMarket and isUpdated also require type to be TYPE_NORMAL.
     */
    public boolean isAutoShow() {
        return id.equalsIgnoreCase(ID_EXTRA);
    }

    public boolean isMarket() {
        return type == TYPE_NORMAL && id.equalsIgnoreCase("5");
    }

    public boolean isVideo() {
        return id.equalsIgnoreCase(ID_VIDEO);
    }

    public boolean isUpdated() {
        return type == TYPE_NORMAL && id.equalsIgnoreCase("1");
    }

    public void setType(@Type int type) {
        this.type = type;
    }

    public boolean isDefaultPosition(){
        return position == DEFAULT_POSITION;
    }

    @Override
    public String toString() {
        return "SubscribeModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", position=" + position +
                ", sticky=" + sticky +
                '}';
    }

    /**
     * Also true when {@link SubscribeUtils#awkwardEquals} matches the two instances.
     * Use {@link #exactlyEquals(Object)} to compare type, position and id only.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SubscribeModel that = (SubscribeModel) o;

        // Returns as soon as awkwardEquals matches. Otherwise all four fields must match, and id
        // and name must be non-null on this instance.
        return SubscribeUtils.awkwardEquals(this, that)
                || type == that.type &&
                position == that.position &&
                id.equals(that.id) &&
                name.equals(that.name);

    }

    /**
     * Ignores name and sticky, so two entries with the same type, position and id match even when
     * their titles differ.
     */
    public boolean exactlyEquals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SubscribeModel that = (SubscribeModel) o;

        return type == that.type &&
                position == that.position &&
                id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // Computes ((id.hashCode()*31 + name.hashCode())*31 + type)*31 + position. sticky plays no
        // part, and id and name must be non-null.
        int result = id.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + type;
        result = 31 * result + position;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.position);
        // sticky is written as a single byte, 1 or 0, and the Parcel constructor reads any
        // non-zero byte back as true.
        dest.writeByte(this.sticky ? (byte) 1 : (byte) 0);
    }

    protected SubscribeModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.position = in.readInt();
        this.sticky = in.readByte() != 0;
    }

    public static final Creator<SubscribeModel> CREATOR = new Creator<SubscribeModel>() {
        @Override
        public SubscribeModel createFromParcel(Parcel source) {
            return new SubscribeModel(source);
        }

        @Override
        public SubscribeModel[] newArray(int size) {
            return new SubscribeModel[size];
        }
    };

    /**
     * Source-only int constraint that lets lint limit getType and setType to TYPE_WEB or
     * TYPE_NORMAL; it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {TYPE_WEB, TYPE_NORMAL})
    public @interface Type {
    }

    /**
     * Builds a new instance through the five-argument constructor, so setter calls on the copy
     * leave this instance unchanged.
     */
    public SubscribeModel copy() {
        return new SubscribeModel(this.id, this.name, this.type, this.position, this.sticky);
    }

    /**
     * Overwrites every field, sticky included, with the values of model; a null model leaves this
     * instance unchanged.
     */
    public void upgrade(SubscribeModel model) {
        if (model != null) {
            this.id = model.id;
            this.name = model.name;
            this.type = model.type;
            this.position = model.position;
            this.sticky = model.sticky;
        }
    }
}
