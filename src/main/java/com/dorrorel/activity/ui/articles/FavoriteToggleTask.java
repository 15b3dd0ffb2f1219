/*
 * Toggles a video's favorite state through the listener's fragment, acting only when checkLogin
 * reports success.
 */
package com.dorrorel.activity.ui.articles;

import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;

public class FavoriteToggleTask extends UIRunnableImpl {

    private final FavoriteListener listener;

    public FavoriteToggleTask(FavoriteListener favoriteListener) {
        this.listener = favoriteListener;
    }

    @Override
    public void uiRun() {
        if (listener.fragment.checkLogin()) {
            listener.fragment.mFurtherActionView.close();
            // Both calls pass the negated flag, so favorite false records the event and requests a
            // collect with true.
            TrackUtilKt.favoriteOrCancelTrack(!listener.favorite, "video", String.valueOf(listener.video.getId()), "");
            listener.fragment.getPresenter().collect(listener.video, !listener.favorite);
        }
    }
}
