/*
 * Carries an ext string and a GroupInfoResp, filled from JSON through Gson's serialized names and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * write and read the fields in the same order.
 */
package com.dorrorel.comp.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.GroupInfoResp;

public class StateReportInfo implements Parcelable{

    /**
     * Starts as an empty string, but the Parcel constructor stores whatever readString returns,
     * which is null if null was written.
     */
    @SerializedName("ext")
    public  String ext = "";


    @SerializedName("groupInfo")
    public GroupInfoResp groupInfo;

    public StateReportInfo() {

    }

    public String getExt() {
        return ext;
    }

    public GroupInfoResp getGroupInfo() {
        return groupInfo;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGroupInfo(GroupInfoResp groupInfo) {
        this.groupInfo = groupInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ext);
        // writeParcelable records the object's class so readParcelable can rebuild it, and a null
        // groupInfo comes back as null.
        dest.writeParcelable(groupInfo,flags);
    }

    public static final Parcelable.Creator<StateReportInfo> CREATOR = new Creator<StateReportInfo>() {


        @Override
        public StateReportInfo createFromParcel(Parcel source) {
            return new StateReportInfo(source);
        }

        @Override
        public StateReportInfo[] newArray(int size) {
            return new StateReportInfo[size];
        }
    };

    public StateReportInfo(Parcel in){
        ext = in.readString();
        // The GroupInfoResp class loader lets readParcelable find that class's CREATOR; this read
        // follows the ext read, matching the write order.
        groupInfo = in.readParcelable(GroupInfoResp.class.getClassLoader());
    }
}
