package com.dorrorel.activity.ui.discovery.interactor;

/**
 * The move-post screen as PostMovePresenter drives it: the post moved to forum fid, or the move
 * failed with a message.
 */
public interface PostMoveInteractor {
    void onPostSuccess(int fid, int tid, String message);

    void onPostFailure(String errorInfo);
}
