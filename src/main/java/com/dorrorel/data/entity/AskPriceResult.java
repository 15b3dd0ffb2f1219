/*
 * A Response subtype for an ask-price result, carrying a series name and three lists of competing
 * car series grouped by same brand, same level and same style. It also classifies failure error
 * codes. CompeteCarSeries is a list item built on a section-position base. Compete is a section
 * header that holds a name and its CompeteCarSeries children, filled by setters rather than JSON.
 * Each class parcels its parent's state first through super, then its own fields, and its Parcel
 * constructor reads them back in the same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

import java.util.List;

public class AskPriceResult extends Response {
    @SerializedName("seriesName")
    private String seriesName;
    @SerializedName("sameBrand")
    private List<CompeteCarSeries> sameBrand;
    @SerializedName("sameLevel")
    private List<CompeteCarSeries> sameLevel;
    @SerializedName("sameStyle")
    private List<CompeteCarSeries> sameStyle;

    public String getSeriesName() {
        return seriesName;
    }

    public List<CompeteCarSeries> getSameBrand() {
        return sameBrand;
    }

    public List<CompeteCarSeries> getSameLevel() {
        return sameLevel;
    }

    public List<CompeteCarSeries> getSameStyle() {
        return sameStyle;
    }

    /**
     * Reads the error code kept by Response and tests it against a fixed set of eight codes: 2008,
     * and 2016 through 2022. For example, 2019 gives true, while 2015 or 0 gives false.
     */
    public boolean isAskPriceFailure() {
        int errorCode = getErrorCode();
        return errorCode == 2016 || errorCode == 2008 || errorCode == 2018 || errorCode == 2017
                || errorCode == 2019 || errorCode == 2020 || errorCode == 2021 || errorCode == 2022;
    }

    /**
     * One competing series item, whose id, name, icon address, guide price and sale type come from
     * the JSON keys named in the annotations; the price stays a string as sent.
     */
    public static class CompeteCarSeries extends SectionPositionImpl {
        @SerializedName("seriesId")
        private long id;
        @SerializedName("seriesName")
        private String name;
        @SerializedName("seriesIcon")
        private String imageUrl;
        @SerializedName("guidePrice")
        private String price;
        @SerializedName("saleType")
        private int saleType;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPrice() {
            return price;
        }

        public int getSaleType() {
            return saleType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeString(this.imageUrl);
            dest.writeString(this.price);
            dest.writeInt(this.saleType);
        }

        /**
         * Lets Gson or callers create an empty instance whose fields are filled afterwards.
         */
        public CompeteCarSeries() {
        }

        protected CompeteCarSeries(Parcel in) {
            super(in);
            this.id = in.readLong();
            this.name = in.readString();
            this.imageUrl = in.readString();
            this.price = in.readString();
            this.saleType = in.readInt();
        }

        public static final Parcelable.Creator<CompeteCarSeries> CREATOR = new Parcelable.Creator<CompeteCarSeries>() {
            @Override
            public CompeteCarSeries createFromParcel(Parcel source) {
                return new CompeteCarSeries(source);
            }

            @Override
            public CompeteCarSeries[] newArray(int size) {
                return new CompeteCarSeries[size];
            }
        };
    }

    /**
     * Section header for a group of competing series. None of its fields carry JSON annotations,
     * so callers fill it through setName and setChildren.
     */
    public static class Compete extends SectionHeaderImpl<CompeteCarSeries> {
        private List<CompeteCarSeries> children;
        private String name;

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The header's display text is the name given to setName, or null if it was never set.
         */
        @Override
        public String text() {
            return this.name;
        }

        public void setChildren(List<CompeteCarSeries> children) {
            this.children = children;
        }

        /**
         * Returns the list stored by setChildren itself, which is null until set.
         */
        @Override
        public List<CompeteCarSeries> getChildren() {
            return children;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeTypedList(this.children);
            dest.writeString(this.name);
        }

        public Compete() {
        }

        protected Compete(Parcel in) {
            super(in);
            this.children = in.createTypedArrayList(CompeteCarSeries.CREATOR);
            this.name = in.readString();
        }

        public static final Parcelable.Creator<Compete> CREATOR = new Parcelable.Creator<Compete>() {
            @Override
            public Compete createFromParcel(Parcel source) {
                return new Compete(source);
            }

            @Override
            public Compete[] newArray(int size) {
                return new Compete[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.seriesName);
        dest.writeTypedList(this.sameBrand);
        dest.writeTypedList(this.sameLevel);
        dest.writeTypedList(this.sameStyle);
    }

    public AskPriceResult() {
    }

    protected AskPriceResult(Parcel in) {
        super(in);
        this.seriesName = in.readString();
        this.sameBrand = in.createTypedArrayList(CompeteCarSeries.CREATOR);
        this.sameLevel = in.createTypedArrayList(CompeteCarSeries.CREATOR);
        this.sameStyle = in.createTypedArrayList(CompeteCarSeries.CREATOR);
    }

    public static final Parcelable.Creator<AskPriceResult> CREATOR = new Parcelable.Creator<AskPriceResult>() {
        @Override
        public AskPriceResult createFromParcel(Parcel source) {
            return new AskPriceResult(source);
        }

        @Override
        public AskPriceResult[] newArray(int size) {
            return new AskPriceResult[size];
        }
    };
}
