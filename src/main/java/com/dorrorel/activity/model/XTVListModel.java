/*
 * Models a paged video list reply: analysis hands the JSON text to Gson, which builds a fresh
 * XTVListModel holding the hasMore flag and the item list, leaving this instance untouched. Each
 * item can cross an Android Parcel field by field and, through DuplicateInterface, reports its
 * numeric id, a fixed type of 0 and that it is never ignored.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaldanex.volleybox.NetResultRequest;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.model.base.BaseJSONObjectResult;
import com.dorrorel.activity.request.XcarNetResultRequestWithSign;
import com.dorrorel.activity.utils.data.DuplicateInterface;

import java.util.List;

import org.json.JSONObject;

/**
 * 视频列表，汽车TV
 * 
 */
public class XTVListModel extends BaseJSONObjectResult {

    /**
     * 1 means another page exists; hasMore() treats every other value as false.
     */
    public int hasMore;
    public List<XTVListItem> list;

    public static class XTVListItem implements Parcelable, DuplicateInterface {
        public int id;
        public String tvId;
        public String middleTitle;
        public String longTitle;
        public String screenshotSmall;
        public String screenshotBig;
        public long publicTime;
        public String playCount;
        public int categoryId;
        public String categoryName;
        public String webLink;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here is the contract with the Parcel constructor below; adding a field means
         * writing and reading it at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.tvId);
            dest.writeString(this.middleTitle);
            dest.writeString(this.longTitle);
            dest.writeString(this.screenshotSmall);
            dest.writeString(this.screenshotBig);
            dest.writeLong(this.publicTime);
            dest.writeString(this.playCount);
            dest.writeInt(this.categoryId);
            dest.writeString(this.categoryName);
            dest.writeString(this.webLink);
        }

        public XTVListItem() {
        }

        protected XTVListItem(Parcel in) {
            this.id = in.readInt();
            this.tvId = in.readString();
            this.middleTitle = in.readString();
            this.longTitle = in.readString();
            this.screenshotSmall = in.readString();
            this.screenshotBig = in.readString();
            this.publicTime = in.readLong();
            this.playCount = in.readString();
            this.categoryId = in.readInt();
            this.categoryName = in.readString();
            this.webLink = in.readString();
        }

        public static final Parcelable.Creator<XTVListItem> CREATOR = new Parcelable.Creator<XTVListItem>() {
            public XTVListItem createFromParcel(Parcel source) {
                return new XTVListItem(source);
            }

            public XTVListItem[] newArray(int size) {
                return new XTVListItem[size];
            }
        };

        /**
         * Returns the int id boxed as an Integer, so two items compare equal by id through equals
         * on the returned object.
         */
        @Override
        public Object getId() {
            return this.id;
        }

        /**
         * Every item reports type 0 and ignore false, so only the id separates items under this
         * interface.
         */
        @Override
        public int getType() {
            return 0;
        }

        @Override
        public boolean ignore() {
            return false;
        }
    }

    public boolean hasMore() {
        return hasMore == 1;
    }

    @Override
    public Class<? extends NetResultRequest> whichRequest() {
        return XcarNetResultRequestWithSign.class;
    }

    /**
     * Unlike the detail model, no post-processing happens: the parsed object is returned as Gson
     * built it, with list null if the reply lacks that key.
     */
    @Override
    public BaseJSONObjectResult analysis(JSONObject jsonObject) {
        Gson g = new Gson();
        return (BaseJSONObjectResult) NBSGsonInstrumentation.fromJson(g, NBSJSONObjectInstrumentation.toString(jsonObject), XTVListModel.class);
    }
}
