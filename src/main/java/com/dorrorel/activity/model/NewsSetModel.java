/*
 * Holds one page of news, made of focus images, a news list and a last-page flag, bound from JSON
 * by Gson through the SerializedName keys and passed between Android components as a Parcelable.
 * addAll merges a later page into this one for paging. writeToParcel and the Parcel constructor
 * must keep the same field order: focus model, list, then flag byte.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯汇总实体类
 */
public class NewsSetModel extends BaseModel<NewsSetModel> implements Parcelable {
    /**
     * 焦点图组实体类
     */
    @SerializedName("focusList")
    private FocusImageSetModel focusImageSetModel;

    /**
     * 新闻列表实体类
     */
    @SerializedName("newsList")
    private ArrayList<NewsModel> newsList;

    /**
     * 是否最后一页
     */
    @SerializedName("newsLast")
    private boolean isFinal;

    public FocusImageSetModel getFocusImageSetModel() {
        return focusImageSetModel;
    }

    public ArrayList<NewsModel> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<NewsModel> newsList) {
        this.newsList = newsList;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    /**
     * 添加另一个资讯汇总数据组到本资讯汇总数据组
     * @param newsSetModel 另一个资讯汇总数据组
     */
    public void addAll(NewsSetModel newsSetModel){
        // The list is created first so appending works before any page was set. The incoming flag
        // replaces this one, so after merging the last page isFinal is true; the incoming focus
        // images are not copied.
        if (newsList == null) newsList = new ArrayList<>();
        if (newsSetModel != null) {
            this.isFinal = newsSetModel.isFinal;
            if (newsSetModel.newsList != null) this.newsList.addAll(newsSetModel.newsList);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.focusImageSetModel, flags);
        dest.writeList(this.newsList);
        // Stored as 1 or 0; the Parcel constructor reads any nonzero byte as true.
        dest.writeByte(this.isFinal ? (byte) 1 : (byte) 0);
    }

    public NewsSetModel() {
    }

    protected NewsSetModel(Parcel in) {
        this.focusImageSetModel = in.readParcelable(FocusImageSetModel.class.getClassLoader());
        // A fresh list is always created, so newsList is non-null after unparceling even if it was
        // null when written.
        this.newsList = new ArrayList<NewsModel>();
        in.readList(this.newsList, List.class.getClassLoader());
        this.isFinal = in.readByte() != 0;
    }

    public static final Creator<NewsSetModel> CREATOR = new Creator<NewsSetModel>() {
        @Override
        public NewsSetModel createFromParcel(Parcel source) {
            return new NewsSetModel(source);
        }

        @Override
        public NewsSetModel[] newArray(int size) {
            return new NewsSetModel[size];
        }
    };
}
