/*
 * Carries an id and type pair, serialized by Gson under "id" and "type" and copyable through a
 * Parcel. Callers set both values once through the public constructor and read them only through
 * getters.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryRequestEntity implements Parcelable {

    @Expose(serialize = true)
    @SerializedName("id")
    private  long id;

    @Expose(serialize = true)
    @SerializedName("type")
    private  int  type;

    /**
     * Being private, the no-argument constructor can be used only inside the class or by
     * reflection. Other callers must supply both values.
     */
    private HistoryRequestEntity() {
    }

    public HistoryRequestEntity(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
    }

    /**
     * Reads id and then type, matching the order writeToParcel uses.
     */
    protected HistoryRequestEntity(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HistoryRequestEntity> CREATOR = new Creator<HistoryRequestEntity>() {
        @Override
        public HistoryRequestEntity createFromParcel(Parcel source) {
            return new HistoryRequestEntity(source);
        }

        @Override
        public HistoryRequestEntity[] newArray(int size) {
            return new HistoryRequestEntity[size];
        }
    };
}
