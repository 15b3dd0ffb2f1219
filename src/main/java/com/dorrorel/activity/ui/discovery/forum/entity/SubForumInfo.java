package com.dorrorel.activity.ui.discovery.forum.entity;

import com.dorrorel.activity.ui.discovery.newpostlist.entity.SubForum;

import java.util.List;

/**
 * The sub-forum strip of the forum details list.
 */
public class SubForumInfo extends ForumBaseData {
    public List<SubForum> subForumList;

    public SubForumInfo(int type, String title) {
        super(type, title);
    }
}
