/*
 * Holds one page of live notices parsed by Gson: a numeric hasMore value, the list of items, and a
 * separate final flag that callers set. Through RemoveDuplicateItemsHelper, other code reads the
 * items with getItems, reads the end flag derived from hasMore with isOriginalFinal, and records
 * its own end flag with setFinal. Each LiveNoticeItem is a flat record of string fields that is
 * written to and read from a Parcel in one fixed order.
 */
package com.dorrorel.activity.ui.articles.newlive.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.ArrayList;
import java.util.List;

public class ArticleLive implements Parcelable, RemoveDuplicateItemsHelper<ArticleLive.LiveNoticeItem> {

    /**
     * Only the value 1 counts as more data; Gson leaves 0 here when the key is absent, which
     * isOriginalFinal treats as final.
     */
    @SerializedName("hasMore")
    private int hasMore;

    /**
     * Gson fills this from the "list" array, and it stays null if the response has no such key, in
     * which case both getters return null.
     */
    @SerializedName("list")
    ArrayList<LiveNoticeItem> liveItemList;

    /**
     * Starts false and changes only through setFinal, independent of hasMore, so isFinal and
     * isOriginalFinal can disagree.
     */
    private boolean isFinal;

    protected ArticleLive(Parcel in) {
    }

    /**
     * Required by Parcelable so Android can build ArticleLive instances and arrays from a Parcel.
     */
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

    /**
     * Returns the stored list itself, so changes a caller makes also show through getItems.
     */
    public ArrayList<LiveNoticeItem> getLiveItemList() {
        return liveItemList;
    }

    /**
     * Returns the value last passed to setFinal, or false for a freshly parsed page.
     */
    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        // Example: hasMore 1 gives false; hasMore 0, 2 or a missing key gives true.
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public List<LiveNoticeItem> getItems() {
        // Same list as getLiveItemList, exposed under the interface type so helper code can read
        // the page's items without knowing this class.
        return liveItemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Every field is a String, so any numeric or date parsing of values such as people_num or
     * start_time is left to callers.
     */
    public static class LiveNoticeItem implements Parcelable, RemoveDuplicateHelper {

        @SerializedName("id")
        String id;
        @SerializedName("title")
        String title;
        @SerializedName("thumb_link")
        String thumb_link;
        @SerializedName("video_desc")
        String video_desc;
        @SerializedName("isstart")
        String isstart;
        @SerializedName("start_time")
        String start_time;
        @SerializedName("add_date")
        String add_date;
        @SerializedName("people_num")
        String people_num;
        @SerializedName("signid")
        String signid;
        @SerializedName("brandid")
        String brandid;
        @SerializedName("catesubclass")
        String catesubclass;
        @SerializedName("video_length")
        String video_length;
        @SerializedName("video_length_format")
        String video_length_format;
        @SerializedName("people_num_format")
        String people_num_format;
        @SerializedName("h5url")
        String h5url;
        @SerializedName("zturl")
        String zturl;
        @SerializedName("xliveid")
        String xliveid;
        @SerializedName("isstart_format")
        String isstart_format;
        @SerializedName("url")
        String url;

        /**
         * The JSON "id" is exposed under the rid accessor names, so getRid returns the value of
         * the "id" key.
         */
        public String getRid() {
            return id;
        }

        public void setRid(String rid) {
            this.id = rid;
        }

        public  String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb_link() {
            return thumb_link;
        }

        public void setThumb_link(String thumb_link) {
            this.thumb_link = thumb_link;
        }

        /**
         * Reads video_desc, the same field that setVideo_desc writes.
         */
        public String getVideo_des() {
            return video_desc;
        }

        public void setVideo_desc(String video_desc) {
            this.video_desc = video_desc;
        }

        public String getIsstart() {
            return isstart;
        }

        public void setIsstart(String isstart) {
            this.isstart = isstart;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getAdd_date() {
            return add_date;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public String getPeople_num() {
            return people_num;
        }

        public void setPeople_num(String people_num) {
            this.people_num = people_num;
        }

        public String getSignid() {
            return signid;
        }

        public void setSignid(String signid) {
            this.signid = signid;
        }

        public String getBrandid() {
            return brandid;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public String getCatesubclass() {
            return catesubclass;
        }

        public void setCatesubclass(String catesubclass) {
            this.catesubclass = catesubclass;
        }

        public String getVideo_length() {
            return video_length;
        }

        public void setVideo_length(String video_length) {
            this.video_length = video_length;
        }

        public String getVideo_length_format() {
            return video_length_format;
        }

        public void setVideo_length_format(String video_length_format) {
            this.video_length_format = video_length_format;
        }

        public String getPeople_num_format() {
            return people_num_format;
        }

        public void setPeople_num_format(String people_num_format) {
            this.people_num_format = people_num_format;
        }

        public String getH5url() {
            return h5url;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }

        public String getZturl() {
            return zturl;
        }

        public void setZturl(String zturl) {
            this.zturl = zturl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIsstart_format() {
            return isstart_format;
        }

        public void setIsstart_format(String isstart_format) {
            this.isstart_format = isstart_format;
        }

        public String getXliveid() {
            return xliveid;
        }

        public void setXliveid(String xliveid) {
            this.xliveid = xliveid;
        }

        /**
         * Reads the nineteen strings in exactly the order writeToParcel writes them; a Parcel has
         * no field names, so adding, removing or reordering a field must happen in both methods,
         * or every later field lands in the wrong slot.
         */
        protected LiveNoticeItem(Parcel in) {
            id = in.readString();
            title = in.readString();
            thumb_link = in.readString();
            video_desc = in.readString();
            isstart = in.readString();
            start_time = in.readString();
            add_date = in.readString();
            people_num = in.readString();
            signid = in.readString();
            brandid = in.readString();
            catesubclass = in.readString();
            video_length = in.readString();
            video_length_format = in.readString();
            people_num_format = in.readString();
            h5url = in.readString();
            zturl = in.readString();
            xliveid = in.readString();
            isstart_format = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null fields are written as null strings and come back as null from readString, so
            // keys missing from the JSON stay null after the round trip.
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(thumb_link);
            dest.writeString(video_desc);
            dest.writeString(isstart);
            dest.writeString(start_time);
            dest.writeString(add_date);
            dest.writeString(people_num);
            dest.writeString(signid);
            dest.writeString(brandid);
            dest.writeString(catesubclass);
            dest.writeString(video_length);
            dest.writeString(video_length_format);
            dest.writeString(people_num_format);
            dest.writeString(h5url);
            dest.writeString(zturl);
            dest.writeString(xliveid);
            dest.writeString(isstart_format);
            dest.writeString(url);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets Android rebuild items from a Parcel, for example when a list of them is passed
         * through a Bundle or Intent.
         */
        public static final Parcelable.Creator<LiveNoticeItem> CREATOR = new Parcelable.Creator<LiveNoticeItem>() {
            @Override
            public LiveNoticeItem createFromParcel(Parcel in) {
                return new LiveNoticeItem(in);
            }

            @Override
            public LiveNoticeItem[] newArray(int size) {
                return new LiveNoticeItem[size];
            }
        };

        /**
         * The three helper methods all return constants (null id, null type, false from isRdh), so
         * nothing in an item's fields affects what they report.
         */
        @Override
        public Object getRdhId() {
            return null;
        }

        @Override
        public Object getRdhType() {
            return null;
        }

        @Override
        public boolean isRdh() {
            return false;
        }
    }
}
