/*
 * Holds the response to a publish request, which Gson fills from the JSON keys named in the
 * annotations and which is passed between components as a Parcelable. Parceling writes and reads
 * the fields in one fixed order, with echoInfo carried as a JSON string, so the writer and the
 * reader must change together.
 */
package com.dorrorel.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.core.newframe.data.PublishEchoInfo;
import com.dorrorel.data.entity.MissionCompleteResponse;

public class PublishResponse extends MissionCompleteResponse  {

    /**
     * The JSON key postId fills id, which is read through getId().
     */
    @SerializedName("postId")
    private long id;
    @SerializedName("pageCount")
    private int pageCount;
    @SerializedName("pid")
    private long pid;
    @SerializedName("groupId")
    private long groupId;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("content")
    private String content;
    @SerializedName("vid")
    private int vid;
    @SerializedName("toastDesc")
    private String toastDesc;
    @SerializedName("toastStatus")
    private int toastStatus;

    @SerializedName("ip_place")
    private String ip_place;

    @SerializedName("echoInfo")
    private PublishEchoInfo echoInfo;





    public long getId() {
        return id;
    }

    public int getPageCount() {
        return pageCount;
    }

    public long getPid() {
        return pid;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getContent() {
        return content;
    }

    public int getVid() {
        return vid;
    }

    public String getToastDesc() {
        return toastDesc;
    }

    public PublishResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: long, int, long, long, String,
     * String, int, String, int, String, then JSON text. A mismatch shifts every later value, and
     * only this class's own fields are read here.
     */
    protected PublishResponse(Parcel in) {
        id = in.readLong();
        pageCount = in.readInt();
        pid = in.readLong();
        groupId = in.readLong();
        groupName = in.readString();
        content = in.readString();
        vid = in.readInt();
        toastDesc = in.readString();
        toastStatus = in.readInt();
        ip_place = in.readString();
        // echoInfo travels as Gson JSON; a null echoInfo is written as the JSON null literal and
        // read back as null.
        echoInfo = new Gson().fromJson(in.readString(), PublishEchoInfo.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(pageCount);
        dest.writeLong(pid);
        dest.writeLong(groupId);
        dest.writeString(groupName);
        dest.writeString(content);
        dest.writeInt(vid);
        dest.writeString(toastDesc);
        dest.writeInt(toastStatus);
        dest.writeString(ip_place);
        dest.writeString(new Gson().toJson(echoInfo));
    }

    /**
     * Parcelable requires this creator so Android can rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PublishResponse> CREATOR = new Parcelable.Creator<PublishResponse>() {
        @Override
        public PublishResponse createFromParcel(Parcel in) {
            return new PublishResponse(in);
        }

        @Override
        public PublishResponse[] newArray(int size) {
            return new PublishResponse[size];
        }
    };

    public PublishEchoInfo getEchoInfo() {
        return echoInfo;
    }

    public void setEchoInfo(PublishEchoInfo echoInfo) {
        this.echoInfo = echoInfo;
    }

    public String getIp_place() {
        return ip_place;
    }

    public void setIp_place(String ip_place) {
        this.ip_place = ip_place;
    }
}
