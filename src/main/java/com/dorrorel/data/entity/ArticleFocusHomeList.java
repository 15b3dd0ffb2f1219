/*
 * ArticleFocusHomeList holds one page of a feed response that Gson fills: the main item list,
 * pushed users, recommendations, topics, a hot topic, focus entries and a focus map for users who
 * are not logged in. It implements RemoveDuplicateItemsHelper by handing out listInfo itself from
 * getItems. isOriginalFinal is derived from hasMore, while isFinal is a separate flag that callers
 * set. The page can be sent in a Parcel with a fixed field order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class ArticleFocusHomeList
        extends Entity
        implements Parcelable, RemoveDuplicateItemsHelper<XbbItemInfo> {

    /**
     * 1 means more pages exist: getHasMore is true only for 1, and isOriginalFinal is true for any
     * other value, such as 0.
     */
    @SerializedName("hasMore")
    int hasMore;
    @SerializedName("lists")
    List<XbbItemInfo> listInfo;
    @SerializedName("pushUser")
    List<XbbItemInfo> pushUser;
    @SerializedName("recommend")
    List<XbbPushUserInfo> listPushUser;
    @SerializedName("pushInfo")
    List<String> pushInfo;
    @SerializedName("theme")
    List<XbbTopicInfo> theme;
    @SerializedName("hotTheme")
    XBBHotTopic hotTheme;
    @SerializedName("focus")
    List<XbbFocusInfo> focusInfoList;
    @SerializedName("focusmap")
    ArticleFocusNoLogin focusmap;

    /**
     * Set only through setFinal and never from JSON; it is not written to the parcel, so a list
     * rebuilt from a parcel starts with false.
     */
    private boolean isFinal;

    protected ArticleFocusHomeList(Parcel in) {
        // The read order must match writeToParcel exactly, and it differs from the order the
        // fields are declared in (theme before pushInfo, listPushUser last), so follow the write
        // method, not the field list, when adding a field.
        this.hasMore = in.readInt();
        this.listInfo = in.createTypedArrayList(XbbItemInfo.CREATOR);
        this.pushUser = in.createTypedArrayList(XbbItemInfo.CREATOR);
        this.theme = in.createTypedArrayList(XbbTopicInfo.CREATOR);
        this.pushInfo = in.createStringArrayList();
        // XBBHotTopic's and ArticleFocusNoLogin's class loaders are passed so that the nested
        // Parcelables can be found, and a null written on the other side reads back as null.
        this.hotTheme = in.readParcelable(XBBHotTopic.class.getClassLoader());
        this.focusmap = in.readParcelable(ArticleFocusNoLogin.class.getClassLoader());
        this.listPushUser = in.createTypedArrayList(XbbPushUserInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasMore);
        dest.writeTypedList(this.listInfo);
        dest.writeTypedList(this.pushUser);
        dest.writeTypedList(this.theme);
        dest.writeStringList(this.pushInfo);
        dest.writeParcelable(this.hotTheme, flags);
        dest.writeParcelable(this.focusmap, flags);
        dest.writeTypedList(this.listPushUser);
    }

    public static final Creator<ArticleFocusHomeList> CREATOR = new Creator<ArticleFocusHomeList>() {
        @Override
        public ArticleFocusHomeList createFromParcel(Parcel source) {
            return new ArticleFocusHomeList(source);
        }

        @Override
        public ArticleFocusHomeList[] newArray(int size) {
            return new ArticleFocusHomeList[size];
        }
    };

    public List<XbbPushUserInfo> getListPushUser() {
        return listPushUser;
    }

    public boolean getHasMore() {
        // Any value other than 1, including 0 when the key is missing, reads as no more pages.
        return this.hasMore == 1;
    }

    public List<XbbItemInfo> getListInfo() {
        return listInfo;
    }

    public List<XbbItemInfo> getPushUser() {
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

    public List<String> getPushInfo() {
        return pushInfo;
    }

    public ArticleFocusNoLogin getFocusmap() {
        return focusmap;
    }

    public void setFocusmap(ArticleFocusNoLogin focusmap) {
        this.focusmap = focusmap;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public List<XbbItemInfo> getItems() {
        // Returns the listInfo reference itself, so any change the helper makes to this list also
        // changes listInfo.
        return listInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
