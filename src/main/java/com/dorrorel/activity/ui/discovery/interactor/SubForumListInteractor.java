package com.dorrorel.activity.ui.discovery.interactor;

/**
 * The sub-forum list screen as SubForumListPresenter drives it: refresh started, its result or
 * its failure.
 */
public interface SubForumListInteractor<T> {
    void onRefreshStart();

    void onRefreshSuccess(T result);

    void onRefreshFailure();
}
