/*
 * Gson-mapped community post feed item with forum name, image, reply count, big-image flag, tid
 * and post type. For duplicate removal it always opts in, keyed by tid with the fixed type 0.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class CommunityPostEntity extends BaseFeedEntity implements RemoveDuplicateHelper {

    @SerializedName("forumName")
    private String mForumName;

    @SerializedName("imgUrl")
    private String mImageUrl;

    /**
     * The reply count arrives and is returned as a string, not a number.
     */
    @SerializedName("replyCount")
    private String mReplyCount;

    /**
     * Only 1 means a big image, as isBigImg checks.
     */
    @SerializedName("isBigImg")
    private int mIsBigImg = 0;

    @SerializedName("tid")
    private int mTid;
    @SerializedName("postType")
    private int postType;


    public boolean isBigImg() {
        return mIsBigImg == 1;
    }

    public int getPostType() {
        return postType;
    }

    public int getTid() {
        return mTid;
    }

    public String getReplyCount() {
        return mReplyCount;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getForumName() {
        return mForumName;
    }

    @Override
    public Object getRdhId() {
        return mTid;
    }

    @Override
    public Object getRdhType() {
        return 0;
    }

    @Override
    public boolean isRdh() {
        return true;
    }
}
