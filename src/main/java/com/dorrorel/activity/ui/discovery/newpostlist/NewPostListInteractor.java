package com.dorrorel.activity.ui.discovery.newpostlist;

import com.dorrorel.activity.ui.discovery.newpostlist.entity.ForumInfo;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostBaseData;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.SubForum;

import java.util.List;

/**
 * The forum post list screen as NewPostListPresenter drives it: header, collect state, sub-forum
 * pages, top posts, and the empty, failure and collect results.
 */
public interface NewPostListInteractor {
    void renderForumInfo(ForumInfo forumInfo);

    void renderCollectStatus(boolean collected);

    void renderSuBForumList(List<List<SubForum>> subForumList);

    void renderTopPostList(List<PostBaseData> topPostList, boolean isSubForum);

    void showEmpty(String msg);

    void showFailure(String errorMsg, boolean newsNotEmpty);

    void onCollectSuccess(String msg);

    void onCollectFailed(String error);
}
