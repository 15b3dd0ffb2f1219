package com.dorrorel.activity.ui.discovery.newpostlist.entity;

import com.dorrorel.data.entity.BaseFeedEntity;

/**
 * An item of the top-post strip of a forum's post list; postType tells an ad
 * (PostListHelper.POST_TYPE_ADS) from a pinned post.
 */
public class PostBaseData extends BaseFeedEntity {
    public int postType;

    public PostBaseData(int itemType) {
        super(itemType);
    }
}
