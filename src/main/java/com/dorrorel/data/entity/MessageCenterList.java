/*
 * Holds one page of message-center notices from JSON and implements RemoveDuplicateItemsHelper
 * over that page. getItems and getMsgList return the same list, and hasMore decides
 * isOriginalFinal. A separate isFinal flag is set from outside through setFinal. The Parcelable
 * round trip carries only hasMore, newMsg and the list.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

/**
 * 消息列表对象
 */
public class MessageCenterList extends Entity implements Parcelable ,RemoveDuplicateItemsHelper<MessageCenterListItem>{



    @SerializedName("hasMore")
    int hasMore;

    @SerializedName("newMsg")
    int newMsg;

    @SerializedName("noticeList")
    List<MessageCenterListItem> msgList;

    /**
     * Not parceled, so a copy rebuilt through CREATOR starts with false whatever the source held.
     */
    private boolean isFinal;

    protected MessageCenterList(Parcel in) {
        hasMore = in.readInt();
        newMsg = in.readInt();
        msgList = in.createTypedArrayList(MessageCenterListItem.CREATOR);
    }

    public List<MessageCenterListItem> getMsgList() {
        return msgList;
    }

    public int getNewMsg() {
        return newMsg;
    }

    public void setNewMsg(int newMsg) {
        this.newMsg = newMsg;
    }

    /**
     * True only when hasMore is exactly 1.
     */
    public boolean getHasMore() {
        return hasMore == 1;
    }

    public static final Creator<MessageCenterList> CREATOR = new Creator<MessageCenterList>() {
        @Override
        public MessageCenterList createFromParcel(Parcel in) {
            return new MessageCenterList(in);
        }

        @Override
        public MessageCenterList[] newArray(int size) {
            return new MessageCenterList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hasMore);
        dest.writeInt(newMsg);
        dest.writeTypedList(msgList);
    }

    /**
     * The inverse of getHasMore: 1 gives false, while 0 or any other value, such as 2, gives true.
     */
    @Override
    public boolean isOriginalFinal() {
        return hasMore != 1;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    /**
     * Returns the same reference as getMsgList, so changes made through this list show up through
     * both getters.
     */
    @Override
    public List<MessageCenterListItem> getItems() {
        return msgList;
    }
}
