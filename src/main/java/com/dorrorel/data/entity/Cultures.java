/*
 * Holds one page of culture feed data parsed by Gson: a more-pages flag, banner items, feed items,
 * label entries and operate info. It serves RemoveDuplicateItemsHelper over the feed list and maps
 * the integer hasMore to and from the final-page flag. convert turns the label entries into
 * FixedPosListItem rows.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.ArrayUtil;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.ArrayList;
import java.util.List;

public class Cultures extends Entity implements RemoveDuplicateItemsHelper<BaseFeedEntity> {
    @SerializedName("hasMore")
    private int                             hasMore;

    @SerializedName("bannerList")
    private List<BaseFeedEntity>        bannerList;
    @SerializedName("list")
    private List<BaseFeedEntity>            feedList;
    @SerializedName("labelList")
    private List<CultureLabelEntityCulture> lableList;
    @SerializedName("operateInfo")
    private List<ShortVideoEntity>          operateInfo;

    /**
     * Returns null when the label list is absent and an empty list when it is empty. Otherwise it
     * returns one FixedPosListItem per label, in the same order, copying the column list, the
     * image url as icon, the channel id, url, type, and the name as title.
     */
    public List<FixedPosListItem> convert() {
        List<FixedPosListItem> fixedPosListItemList = new ArrayList<>();
        if (lableList == null) return null;

        for (CultureLabelEntityCulture labelEntityCulture : lableList) {
            FixedPosListItem item = new FixedPosListItem();
            item.setColumnList(labelEntityCulture.getColumnList());
            item.icon = labelEntityCulture.getImageUrl();
            item.setChannelId(labelEntityCulture.getChannelId());
            item.url = labelEntityCulture.getUrl();
            item.type = labelEntityCulture.getType();
            item.title = labelEntityCulture.getName();
            fixedPosListItemList.add(item);
        }

        return fixedPosListItemList;
    }

    /**
     * True only for hasMore 1, while isFinal needs 0. Any other value, such as 2, makes both
     * isHasMore and isFinal false.
     */
    public boolean isHasMore() {
        return hasMore == 1;
    }

    public List<BaseFeedEntity> getBanner() {
        return ArrayUtil.removeNull(bannerList);
    }

    /**
     * Returns the raw field, which may be null; getBanner and getFeed instead pass their lists
     * through ArrayUtil.removeNull.
     */
    public List<CultureLabelEntityCulture> getLable() {
        return lableList;
    }

    public List<BaseFeedEntity> getFeed() {
        return ArrayUtil.removeNull(feedList);
    }

    public List<ShortVideoEntity> getOperateInfo() {
        return operateInfo;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setBanner(List<BaseFeedEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public void setLable(List<CultureLabelEntityCulture> lableList) {
        this.lableList = lableList;
    }

    public void setFeed(List<BaseFeedEntity> feedList) {
        this.feedList = feedList;
    }

    @Override
    public boolean isFinal() {
        return hasMore == 0;
    }

    @Override
    public boolean isOriginalFinal() {
        return hasMore == 0;
    }

    /**
     * Maps true to 0 and false to 1, so after this call exactly one of isHasMore and isFinal is
     * true.
     */
    @Override
    public void setFinal(boolean isFinal) {
        this.hasMore = isFinal ? 0 : 1;
    }

    /**
     * Gives the same result as getFeed, the feed list passed through ArrayUtil.removeNull, not the
     * raw field.
     */
    @Override
    public List<BaseFeedEntity> getItems() {
        return ArrayUtil.removeNull(feedList);
    }
}
