/*
 * Holds one page of the live listing as Gson parses it: notice items, focus entries, live entries
 * and a numeric hasMore flag. Under the duplicate-removal interface, getItems exposes only the
 * live entries and isOriginalFinal turns the server flag into an end-of-list answer. isFinal is a
 * separate flag that starts false and changes only through setFinal. The nested LiveNoticeItem
 * parcels its id, title and play time in a fixed order.
 */
package com.dorrorel.activity.ui.articles.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.ArrayList;
import java.util.List;

public class ArticleLive implements Parcelable, RemoveDuplicateItemsHelper<BaseFeedEntity> {

    @SerializedName("advance")
    ArrayList<LiveNoticeItem> noticeItemList;

    @SerializedName("focus")
    ArrayList<BaseFeedEntity> focusList;

    @SerializedName("list")
    ArrayList<BaseFeedEntity> liveItemList;

    /**
     * Only the value 1 means more pages follow; if the JSON has no hasMore key the field stays 0.
     */
    @SerializedName("hasMore")
    private int hasMore;

    /**
     * Has no SerializedName, so it starts false after parsing unless the JSON has an isFinal key;
     * setFinal is the only method that changes it.
     */
    private boolean isFinal;

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        // For example, hasMore 1 gives false, while 0, 2 or a missing key (left at 0) give true.
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public List<BaseFeedEntity> getItems() {
        // Returns the same list object as getLiveItemList, so changes made through either one
        // reach this page; it is null when the JSON lacked the "list" key.
        return liveItemList;
    }

    protected ArticleLive(Parcel in) {
    }

    public static final Creator<ArticleLive> CREATOR = new Creator<ArticleLive>() {
        @Override
        public ArticleLive createFromParcel(Parcel in) {
            return new ArticleLive(in);
        }

        @Override
        public ArticleLive[] newArray(int size) {
            return new ArticleLive[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ArrayList<LiveNoticeItem> getNoticeItemList() {
        return noticeItemList;
    }

    public ArrayList<BaseFeedEntity> getFocusList() {
        return focusList;
    }

    public ArrayList<BaseFeedEntity> getLiveItemList() {
        return liveItemList;
    }

    /**
     * A notice entry with an id, a title and play-time text, parsed from the "advance" array.
     */
    public static class LiveNoticeItem implements Parcelable {

        @SerializedName("rid")
        int rid;

        @SerializedName("title")
        String title;

        @SerializedName("playtime")
        String playTime;

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        /**
         * Reads rid, title and playTime in the same order writeToParcel writes them; changing the
         * order in only one of the two methods mixes up the fields.
         */
        protected LiveNoticeItem(Parcel in) {
            rid = in.readInt();
            title = in.readString();
            playTime = in.readString();
        }

        public static final Creator<LiveNoticeItem> CREATOR = new Creator<LiveNoticeItem>() {
            @Override
            public LiveNoticeItem createFromParcel(Parcel in) {
                return new LiveNoticeItem(in);
            }

            @Override
            public LiveNoticeItem[] newArray(int size) {
                return new LiveNoticeItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.rid);
            dest.writeString(this.title);
            dest.writeString(this.playTime);
        }

    }

}
