/*
 * Gson-mapped page of new-car feed items, with a hasMore paging flag and a list of launch info. It
 * feeds the duplicate-removal helper through getItems and reports the last page through isFinal.
 * Parcelling carries only the list.
 */
package com.dorrorel.activity.ui.articles.newcar.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLauncherInfo;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.Entity;
import com.dorrorel.data.util.ArrayUtil;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class ArticleNewCarListEntity extends Entity implements Parcelable, RemoveDuplicateItemsHelper<BaseFeedEntity> {
    public static final int NEW_CAR_ARTICLE_SINGLE_IMAGE_TYPE = 1;
    public static final int NEW_CAR_ARTICLE_THREE_IMAGE_TYPE = 2;
    @SerializedName("list")
    List<BaseFeedEntity> list;
    /**
     * 1 means more pages follow and 0 means this is the last page. Any other value makes
     * getHasMore and isFinal both false.
     */
    @SerializedName("hasMore")
    private int hasMore;
    /**
     * Written by setFinal but never read in this class.
     */
    private boolean isFinal;

    @SerializedName("newCarInfo")
    List<NewCarsLauncherInfo> newCarInfo;

    public ArticleNewCarListEntity() {
    }

    public void setList(List<BaseFeedEntity> list) {
        this.list = list;
    }

    /**
     * Only the value 1 counts as true. For example, hasMore 2 gives false here and also false from
     * isFinal.
     */
    public boolean getHasMore() {
        return hasMore == 1;
    }

    public List<NewCarsLauncherInfo> getNewCarInfo() {
        return newCarInfo;
    }

    public void setNewCarInfo(List<NewCarsLauncherInfo> newCarInfo) {
        this.newCarInfo = newCarInfo;
    }

    /**
     * Restores only the list, so hasMore stays 0 and newCarInfo stays null. A restored object
     * therefore reports isFinal and isOriginalFinal as true.
     */
    protected ArticleNewCarListEntity(Parcel in) {
        list = in.createTypedArrayList(BaseFeedEntity.CREATOR);
    }

    public static final Creator<ArticleNewCarListEntity> CREATOR = new Creator<ArticleNewCarListEntity>() {
        @Override
        public ArticleNewCarListEntity createFromParcel(Parcel in) {
            return new ArticleNewCarListEntity(in);
        }

        @Override
        public ArticleNewCarListEntity[] newArray(int size) {
            return new ArticleNewCarListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads back exactly this one typed
        // list.
        dest.writeTypedList(list);
    }

    /**
     * Reports hasMore == 0, the same value as isOriginalFinal. The field stored by setFinal is not read
     * here.
     */
    @Override
    public boolean isFinal() {
        return hasMore == 0;
    }

    @Override
    public boolean isOriginalFinal() {
        return hasMore == 0;
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public List<BaseFeedEntity> getItems() {
        // Items are handed to the helper after passing through ArrayUtil.removeNull rather than as
        // the raw Gson list.
        return ArrayUtil.removeNull(list);
    }

}
