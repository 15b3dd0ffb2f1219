/*
 * Holds a page of Article items recommended after a video ends, along with the server's hasMore
 * flag. It implements RemoveDuplicateItemsHelper so shared duplicate-removal code can read the
 * items and the end-of-list state. getItems and getLiveItemList return the same list.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名说明：视频播放完下一个视频推荐数据结构
 */
public class ArticleVideoNext implements Parcelable, RemoveDuplicateItemsHelper<Article> {
    @SerializedName("lists")
    ArrayList<Article> liveItemList;
    @SerializedName("hasMore")
    private int hasMore;

    /**
     * isFinal is not read from JSON. It starts false and changes only through setFinal, so it can
     * differ from what hasMore reported.
     */
    private boolean isFinal;

    public int getHasMore() {
        return hasMore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The items are written first, then hasMore, then isFinal. The constructor reads them in
        // that same order.
        dest.writeTypedList(this.liveItemList);
        dest.writeInt(this.hasMore);
        dest.writeByte(this.isFinal ? (byte) 1 : (byte) 0);
    }

    protected ArticleVideoNext(Parcel in) {
        this.liveItemList = in.createTypedArrayList(Article.CREATOR);
        this.hasMore = in.readInt();
        this.isFinal = in.readByte() != 0;
    }

    public ArrayList<Article> getLiveItemList() {
        return liveItemList;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        // Only a hasMore of exactly 1 means more pages follow. A value of 0, a missing key (which
        // leaves 0) or any other number makes this return true.
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public List<Article> getItems() {
        return liveItemList;
    }

    public static final Creator<ArticleVideoNext> CREATOR = new Creator<ArticleVideoNext>() {
        @Override
        public ArticleVideoNext createFromParcel(Parcel source) {
            return new ArticleVideoNext(source);
        }

        @Override
        public ArticleVideoNext[] newArray(int size) {
            return new ArticleVideoNext[size];
        }
    };
}
