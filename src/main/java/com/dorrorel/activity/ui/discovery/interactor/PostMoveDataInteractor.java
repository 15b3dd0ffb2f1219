package com.dorrorel.activity.ui.discovery.interactor;

import com.dorrorel.data.entity.PostMoveList;

/**
 * The move-post pickers (target forum, reason) as their presenters drive them: the list loaded,
 * or the load failed with a message.
 */
public interface PostMoveDataInteractor {
    void onLoadReasonSuccess(PostMoveList bean);

    void onLoadReasonFailure(String message);
}
