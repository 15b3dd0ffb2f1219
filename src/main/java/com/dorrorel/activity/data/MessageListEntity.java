/*
 * One page of the message list as returned by the server, parsed by Gson and passed as a
 * Parcelable. It exposes its rows and its end-of-list state through RemoveDuplicateItemsHelper, so
 * duplicate rows can be removed between pages.
 */
package com.dorrorel.activity.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Entity;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageListEntity extends Entity implements Parcelable, RemoveDuplicateItemsHelper<MessageEntity> {

    public static final Creator<MessageListEntity> CREATOR = new Creator<MessageListEntity>() {
        @Override
        public MessageListEntity createFromParcel(Parcel source) {
            return new MessageListEntity(source);
        }

        @Override
        public MessageListEntity[] newArray(int size) {
            return new MessageListEntity[size];
        }
    };
    /**
     * Comes from JSON as an int; only 1 means more pages follow.
     */
    @SerializedName("hasMore")
    private int hasMore;
    @SerializedName("noticeCount")
    private int noticeCount;
    @SerializedName("msgList")
    private List<MessageEntity> msgList;
    /**
     * Gson-mapped string, read and written only through its getter and setter.
     */
    @SerializedName("serviceNewMsg")
    private String serviceNewMsg;

    /**
     * Set from outside through setFinal; kept apart from hasMore so the server's answer and the
     * current state can differ.
     */
    private boolean isFinal;

    public MessageListEntity() {
    }

    /**
     * Reads hasMore, noticeCount and the row list in the same order writeToParcel writes them; the
     * list needs MessageEntity's class loader to rebuild its rows.
     */
    protected MessageListEntity(Parcel in) {
        this.hasMore = in.readInt();
        this.noticeCount = in.readInt();
        msgList = new ArrayList<>();
        in.readList(msgList, MessageEntity.class.getClassLoader());
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        return hasMore != 1;
    }

    @Override
    public List<MessageEntity> getItems() {
        return msgList;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public List<MessageEntity> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MessageEntity> msgList) {
        this.msgList = msgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasMore);
        dest.writeInt(this.noticeCount);
        dest.writeList(this.msgList);
    }

    public String getServiceNewMsg() {
        return serviceNewMsg;
    }

    public void setServiceNewMsg(String serviceNewMsg) {
        this.serviceNewMsg = serviceNewMsg;
    }
}
