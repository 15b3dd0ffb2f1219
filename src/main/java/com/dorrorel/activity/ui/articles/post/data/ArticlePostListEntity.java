/*
 * Holds one page of a post feed as parsed by Gson: the feed items, a numeric more-pages flag, and
 * lists of recommended users and hot topics. The duplicate-removal helper interface reads it
 * through getItems and the two final checks, both of which are derived from hasMore. When passed
 * through a Parcel, the feed list is what writeToParcel writes and the protected constructor reads
 * back.
 */
package com.dorrorel.activity.ui.articles.post.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.Entity;
import com.dorrorel.data.entity.PushUserResp;
import com.dorrorel.data.model.TopicEntity;
import com.dorrorel.data.util.ArrayUtil;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class ArticlePostListEntity extends Entity implements Parcelable, RemoveDuplicateItemsHelper<BaseFeedEntity> {

    /**
     * Kept as the raw server number. getHasMore tests for 1 and isFinal tests for 0, so another
     * value such as 2 reads as neither more pages nor final.
     */
    @SerializedName("hasMore")
    private int hasMore;
    @SerializedName("list")
    List<BaseFeedEntity> list;

    @SerializedName("iruser")
    List<PushUserResp> irUserList;

    @SerializedName("hotTopic")
    private List<TopicEntity> topicList;

    public ArticlePostListEntity() {

    }

    public void setList(List<BaseFeedEntity> list) {
        this.list = list;
    }

    public boolean getHasMore() {
        return hasMore == 1;
    }

    public List<PushUserResp> getIrUserList() {
        return irUserList;
    }

    public List<TopicEntity> getTopicList() {
        return topicList;
    }

    /**
     * Reads the typed list back with BaseFeedEntity.CREATOR. It must stay in step with
     * writeToParcel, because a Parcel is read back in the order it was written.
     */
    protected ArticlePostListEntity(Parcel in) {
        this.list = in.createTypedArrayList(BaseFeedEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticlePostListEntity> CREATOR = new Creator<ArticlePostListEntity>() {
        @Override
        public ArticlePostListEntity createFromParcel(Parcel source) {
            return new ArticlePostListEntity(source);
        }

        @Override
        public ArticlePostListEntity[] newArray(int size) {
            return new ArticlePostListEntity[size];
        }
    };

    private boolean isFinal;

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
        this.isFinal = aFinal;
    }

    /**
     * Gives the duplicate-removal helper the feed list after it passes through
     * ArrayUtil.removeNull, not the raw field.
     */
    @Override
    public List<BaseFeedEntity> getItems() {
        return ArrayUtil.removeNull(list);
    }

}
