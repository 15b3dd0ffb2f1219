package com.dorrorel.activity.ui.discovery.forum;

import com.dorrorel.activity.ui.discovery.forum.entity.ForumBaseData;

import java.util.List;

/**
 * The forum details screen as ForumDetailsPresenter drives it: collect state, the rows of the
 * details list, and the empty and failure states.
 */
public interface ForumDetailsInteractor {
    void renderCollectStatus(boolean isCollect);

    void onRefreshSuccess(List<ForumBaseData> dataList);

    void showEmpty();

    void showFailure(String failureMessage);
}
