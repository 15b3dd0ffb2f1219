package com.dorrorel.activity.ui.xbb.inter;

/**
 * Follow callbacks of the detail screen: the result of adding or removing a follow of the author.
 */
public interface XBBDetailFollowInteractor {
    void onAddOrRemoveFollowResult(boolean add, int state, String msg);

    /**
     * Told whether a follow request succeeded and the follow state the server answered (-1 on failure).
     */
    interface ResultListener {
        void onResult(boolean success, int state);
    }
}
