package com.dorrorel.activity.ui.discovery.newpostlist.entity;

import com.dorrorel.activity.ui.discovery.forum.entity.ForumBaseData;

import java.util.List;

/**
 * The forum header: name, picture, post and reply counts and moderators, taken from
 * PostListHeaderResp.
 */
public class ForumInfo extends ForumBaseData {
    public int forumId;
    public String forumName;
    public String imageUrl;
    public String postCount;
    public String replayCount;
    public List<ModeratorsItem> moderators;

    public ForumInfo(int type, String title) {
        super(type, title);
    }
}
