/*
 * Holds a home page response: a paged list of items plus user, topic, hot-topic and focus
 * sections, all mapped from JSON keys through Gson annotations. The item list feeds the
 * duplicate-removal interface through getItems. The hasMore value drives both getHasMore and
 * isOriginalFinal, while isFinal is set separately through setFinal. The Parcel constructor and
 * writeToParcel must stay in the same field order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class XbbHomeList extends Entity implements Parcelable, RemoveDuplicateItemsHelper<XbbItemInfo> {
    /**
     * Only 1 means more pages exist. getHasMore returns true and isOriginalFinal returns false
     * only for that value.
     */
    @SerializedName("hasMore")
    int hasMore;
    @SerializedName("lists")
    List<XbbItemInfo> listInfo;
    @SerializedName("pushUser")
    List<XbbPushUserInfo> pushUser;
    @SerializedName("theme")
    List<XbbTopicInfo> theme;
    /**
     * A single object rather than a list, so it is parceled with writeParcelable and
     * readParcelable instead of as a typed list.
     */
    @SerializedName("hotTheme")
    XBBHotTopic hotTheme;
    @SerializedName("focus")
    List<XbbFocusInfo> focusInfoList;
    private boolean isFinal;

    protected XbbHomeList(Parcel in) {
        this.hasMore = in.readInt();
        this.listInfo = in.createTypedArrayList(XbbItemInfo.CREATOR);
        this.pushUser = in.createTypedArrayList(XbbPushUserInfo.CREATOR);
        this.theme = in.createTypedArrayList(XbbTopicInfo.CREATOR);
        // The read order must match writeToParcel: an int, three typed lists, the hot topic
        // using its own class loader, then the focus entries.
        this.hotTheme= in.readParcelable(XBBHotTopic.class.getClassLoader());
        this.focusInfoList = in.createTypedArrayList(XbbFocusInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasMore);
        dest.writeTypedList(this.listInfo);
        dest.writeTypedList(this.pushUser);
        dest.writeTypedList(this.theme);
        dest.writeParcelable(this.hotTheme, flags);
        dest.writeTypedList(this.focusInfoList);
    }

    public static final Parcelable.Creator<XbbHomeList> CREATOR = new Parcelable.Creator<XbbHomeList>() {
        @Override
        public XbbHomeList createFromParcel(Parcel source) {
            return new XbbHomeList(source);
        }

        @Override
        public XbbHomeList[] newArray(int size) {
            return new XbbHomeList[size];
        }
    };

    /**
     * Converts the int to a boolean. For example, 1 gives true, and 0 or any other value gives
     * false.
     */
    public boolean getHasMore() {
        return hasMore == 1;
    }

    public List<XbbItemInfo> getListInfo() {
        return listInfo;
    }

    public List<XbbPushUserInfo> getPushUser() {
        return pushUser;
    }

    public List<XbbTopicInfo> getTheme() {
        return theme;
    }

    public XBBHotTopic getHotTheme() {
        return hotTheme;
    }

    public List<XbbFocusInfo> getFocusInfoList() {
        return focusInfoList;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        // The exact negation of getHasMore. For example, hasMore 1 gives false here.
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    /**
     * Returns the same list object as getListInfo.
     */
    @Override
    public List<XbbItemInfo> getItems() {
        return listInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
