package com.dorrorel.activity.ui.discovery.forum;

/**
 * Row clicks of the forum details list: a moderator opens the user's home page, a sub or related
 * forum opens its post list.
 */
public interface ForumDetailsListener {
    void toHomePage(int uid, String username);

    void toPostList(int forumId, String forumName, boolean isCollect);
}
