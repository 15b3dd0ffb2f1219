/*
 * Models the data for a car image gallery: prices, sale type, sub-series, colors, image
 * categories, share and AR data, paging fields and the current car and color names, all filled by
 * Gson from JSON keys. The object moves between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor walk the fields in one shared order, handling the lists as typed
 * lists and the two nested objects as parcelables. Paging is read through isFinal, which turns the
 * numeric hasMore flag into a yes or no.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarImageSetModel extends Entity implements Parcelable {

    @SerializedName("guidePrice")
    private String guidePrice;

    @SerializedName("saleType")
    private int saleType;

    @SerializedName("localPrice")
    private String localPrice;

    @SerializedName("subSeriesList")
    private List<CarSubSeries> subSeriesList;

    @SerializedName("colorList")
    private List<CarImageColorModel> colorList;

    @SerializedName("imageCategoryList")
    private List<CarImageCategoryModel> imageCategoryList;

    @SerializedName("categoryList")
    private List<CategoryModel> categoryList;

    @SerializedName("shareInfo")
    private ShareInfo shareInfo;

    @SerializedName("arInfo")
    private ARInfo arInfo;

    /**
     * Paging flag from the server; only the value 1 means more data follows, as isFinal shows.
     */
    @SerializedName("hasMore")
    private int hasMore;

    @SerializedName("seriesName")
    private String seriesName;

    @SerializedName("carName")
    private String carName;

    @SerializedName("carYear")
    private String carYear;

    @SerializedName("colorName")
    private String colorName;

    @SerializedName("imgLocation")
    private int imgLocation;

    @SerializedName("page")
    private int page;

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public int getSaleType() {
        return saleType;
    }

    public String getLocalPrice() {
        return localPrice;
    }

    public List<CarSubSeries> getSubSeriesList() {
        return subSeriesList;
    }

    public List<CarImageColorModel> getColorList() {
        return colorList;
    }

    public List<CarImageCategoryModel> getImageCategoryList() {
        return imageCategoryList;
    }

    public List<CategoryModel> getCategoryList() {
        return categoryList;
    }

    public ARInfo getArInfo() {
        return arInfo;
    }

    /**
     * True for any hasMore other than 1. With hasMore 1 it returns false, while 0, a missing key
     * left at the default 0, or 2 all return true.
     */
    public boolean isFinal() {
        return hasMore != 1;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarYear() {
        return carYear;
    }

    public String getColorName() {
        return colorName;
    }

    /**
     * Share title, text, picture and link fields for the gallery. It is parcelled on its own so
     * the outer class can nest it with writeParcelable.
     */
    public static class ShareInfo implements Parcelable {

        @SerializedName("title")
        private String title;

        @SerializedName("content")
        private String content;

        @SerializedName("sharePic")
        private String sharePic;

        @SerializedName("picLink")
        private String picLink;

        @SerializedName("dlLink")
        private String dlLink;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getPicLink() {
            return picLink;
        }

        public String getDlLink() {
            return dlLink;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.sharePic);
            dest.writeString(this.picLink);
            dest.writeString(this.dlLink);
        }

        public ShareInfo() {
        }

        /**
         * Reads the five strings in the order writeToParcel writes them: title, content, sharePic,
         * picLink, dlLink.
         */
        protected ShareInfo(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.sharePic = in.readString();
            this.picLink = in.readString();
            this.dlLink = in.readString();
        }

        public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
            @Override
            public ShareInfo createFromParcel(Parcel source) {return new ShareInfo(source);}

            @Override
            public ShareInfo[] newArray(int size) {return new ShareInfo[size];}
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guidePrice);
        dest.writeInt(this.saleType);
        dest.writeString(this.localPrice);
        // Each list is rebuilt through its element type's CREATOR. A null list is written as a
        // marker and read back as null, not as an empty list.
        dest.writeTypedList(this.subSeriesList);
        dest.writeTypedList(this.colorList);
        dest.writeTypedList(this.imageCategoryList);
        dest.writeTypedList(this.categoryList);
        // Nested objects are written with their class name, so readParcelable can find the type
        // through the class loader passed on the reading side.
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeParcelable(this.arInfo, flags);
        dest.writeInt(this.hasMore);
        dest.writeString(this.seriesName);
        dest.writeString(this.carName);
        dest.writeString(this.carYear);
        dest.writeString(this.colorName);
        // imgLocation and page come last and must be read last for the constructor to stay
        // aligned.
        dest.writeInt(this.imgLocation);
        dest.writeInt(this.page);
    }

    public CarImageSetModel() {
    }

    /**
     * Rebuilds the object in write order. Each typed list uses the CREATOR of its element class,
     * so those classes must keep parcel layouts that match.
     */
    protected CarImageSetModel(Parcel in) {
        this.guidePrice = in.readString();
        this.saleType = in.readInt();
        this.localPrice = in.readString();
        this.subSeriesList = in.createTypedArrayList(CarSubSeries.CREATOR);
        this.colorList = in.createTypedArrayList(CarImageColorModel.CREATOR);
        this.imageCategoryList = in.createTypedArrayList(CarImageCategoryModel.CREATOR);
        this.categoryList = in.createTypedArrayList(CategoryModel.CREATOR);
        // ShareInfo and ARInfo are resolved with their own class loaders, and a null written by
        // writeParcelable comes back as null.
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.arInfo = in.readParcelable(ARInfo.class.getClassLoader());
        this.hasMore = in.readInt();
        this.seriesName = in.readString();
        this.carName = in.readString();
        this.carYear = in.readString();
        this.colorName = in.readString();
        this.imgLocation = in.readInt();
        this.page = in.readInt();
    }

    public static final Creator<CarImageSetModel> CREATOR = new Creator<CarImageSetModel>() {
        @Override
        public CarImageSetModel createFromParcel(Parcel source) {return new CarImageSetModel(source);}

        @Override
        public CarImageSetModel[] newArray(int size) {return new CarImageSetModel[size];}
    };
}
