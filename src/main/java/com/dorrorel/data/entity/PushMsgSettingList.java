/*
 * Wraps the list of push settings that a response carries under the JSON key list. It passes the
 * list through a Parcel as a typed list of PushMsgSetting.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushMsgSettingList extends Entity implements Parcelable {


    @SerializedName("list")
    List<PushMsgSetting> settingList;

    public List<PushMsgSetting> getSettingList() {
        return settingList;
    }

    protected PushMsgSettingList(Parcel in) {
        // createTypedArrayList uses PushMsgSetting.CREATOR to rebuild each element. A null list
        // written by writeTypedList comes back as null, not as an empty list.
        settingList = in.createTypedArrayList(PushMsgSetting.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(settingList);
    }

    public static final Creator<PushMsgSettingList> CREATOR = new Creator<PushMsgSettingList>() {
        @Override
        public PushMsgSettingList createFromParcel(Parcel source) {
            return new PushMsgSettingList(source);
        }

        @Override
        public PushMsgSettingList[] newArray(int size) {
            return new PushMsgSettingList[size];
        }
    };
}
