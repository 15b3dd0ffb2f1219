/*
 * Callbacks from the presenter to the conversation screen: loading start and finish, a user's
 * nickname and portrait, list changes by index, position and count, a loaded draft and a text
 * message.
 */
package com.dorrorel.activity.ui.user.inter;

/**
 * What MessageDetailPresenter tells the conversation screen.
 */
public interface MessageDetailInteractor {

    void onLoadStart();

    void onLoadFinish();

    void onScrollToBottom();

    void onUserUpdated(long userId, String nickname, String portrait);

    void onItemChanged(int index);

    void onItemRangeInserted(int position, int itemCount);

    void onItemRemoved(int index);

    void onItemRangeRemoved(int positionStart, int itemCount);

    void onDataSetChanged();

    void onDraftLoaded(String draft);

    void onMessage(String message);
}
