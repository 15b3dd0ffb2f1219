package com.dorrorel.activity.ui.user.interactor;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrorel.data.entity.AddFriendEntity;
import com.dorrorel.data.entity.FollowResponse;

/**
 * Callbacks of the add-friend list: cached, refreshed and next pages, and follows from a row (the
 * row's progress and follow views come back so that row can be updated).
 */
public interface AddFriendInteractor {

    void onAddFriendCacheSuccess(AddFriendEntity data);

    void onAddFriendRefreshSuccess(AddFriendEntity data);

    void onAddFriendRefreshFailure();

    void onAddFriendNextSuccess(AddFriendEntity data);

    void onAddFriendNextFailure();

    void onMoreFinal(boolean hasMore);

    void onStopRefresh();

    void onFollowStart(RelativeLayout progress, LinearLayout follow);

    void onFollowSuccess(long uid, FollowResponse response);

    void onFollowFailure(RelativeLayout progress, LinearLayout follow);
}
