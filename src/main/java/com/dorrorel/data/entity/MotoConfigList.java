/*
 * Acts as a section header in a sectioned list: text() supplies the group name, and getChildren()
 * supplies the MotoValues rows shown beneath it. With no setters, the fields are filled only by
 * Gson or by the Parcel constructor.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.List;

/**
 * Description: 配置/选装 groupName
 */
public class MotoConfigList extends SectionHeaderImpl<MotoValues> implements Parcelable {
    @SerializedName(value = "groupName")
    private String groupName;
    @SerializedName(value = "configs")
    private List<MotoValues> configs;

    @Override
    public String text() {
        return groupName;
    }

    @Override
    public List<MotoValues> getChildren() {
        return configs;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<MotoValues> getConfigs() {
        return configs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always true, marking every instance as a header row rather than a child.
     */
    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class state is written before the name and rows, and super(in) reads it back first;
        // changing the order on one side only breaks unparcelling.
        super.writeToParcel(dest, flags);
        dest.writeString(this.groupName);
        dest.writeTypedList(this.configs);
    }

    public MotoConfigList() {
    }

    protected MotoConfigList(Parcel in) {
        super(in);
        this.groupName = in.readString();
        this.configs = in.createTypedArrayList(MotoValues.CREATOR);
    }

    public static final Parcelable.Creator<MotoConfigList> CREATOR = new Parcelable.Creator<MotoConfigList>() {
        @Override
        public MotoConfigList createFromParcel(Parcel source) {
            return new MotoConfigList(source);
        }

        @Override
        public MotoConfigList[] newArray(int size) {
            return new MotoConfigList[size];
        }
    };
}
