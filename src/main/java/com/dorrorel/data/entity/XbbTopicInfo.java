/*
 * Describes one topic with a numeric id, header image, label, title text and a new flag. Gson
 * fills it from JSON keys such as thid and is_new, and Android passes it between components in a
 * Parcel. The flag is stored as the int from JSON, while getIsNew and setNew expose it as a
 * boolean.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class XbbTopicInfo implements Parcelable {
    @SerializedName("thid")
    public int thid;//话题id

    @SerializedName("image")
    public String image;//话题头图

    @SerializedName("title")
    public String title;//话题label

    @SerializedName("message")
    public String message;//话题标题

    @SerializedName("is_new")
    public int isNew;//is_new为1 表示新话题

    public String getImage() {
        return image;
    }

    /**
     * Only a stored value of exactly 1 counts as new, so 0, 2 or -1 all return false.
     */
    public boolean getIsNew(){
        return isNew == 1;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads thid, title, message, image, isNew, the same order writeToParcel uses.
     */
    public XbbTopicInfo(Parcel in) {
        this.thid = in.readInt();
        this.title = in.readString();
        this.message = in.readString();
        this.image = in.readString();
        this.isNew = in.readInt();
    }

    public int getThid() {
        return thid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores 1 or 0, so a value set here reads back unchanged through getIsNew.
     */
    public void setNew(boolean aNew) {
        this.isNew = aNew ? 1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor reads
        dest.writeInt(this.thid);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.image);
        dest.writeInt(this.isNew);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances through the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public  static final Parcelable.Creator<XbbTopicInfo> CREATOR = new Parcelable.Creator<XbbTopicInfo>() {

        @Override
        public XbbTopicInfo createFromParcel(Parcel source) {

            return new XbbTopicInfo(source);
        }

        @Override
        public XbbTopicInfo[] newArray(int size) {
            return new XbbTopicInfo[size];
        }
    };

}
