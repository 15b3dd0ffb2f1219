package com.dorrorel.activity.ui.discovery.forum.entity;

import com.dorrorel.activity.ui.discovery.newpostlist.entity.RelatedForumItem;

import java.util.List;

/**
 * The related-forum grid of the forum details list.
 */
public class RelatedForumInfo extends ForumBaseData {
    public List<RelatedForumItem> relatedForum;

    public RelatedForumInfo(int type, String title) {
        super(type, title);
    }
}
