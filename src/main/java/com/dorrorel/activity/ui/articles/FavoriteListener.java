/*
 * Connects a favorite control to one video: the state starts from the video's collection flag, and
 * each click hands the toggle work to a FavoriteToggleTask.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import com.dorrorel.comp.views.internal.FurtherFavoriteListener;
import com.dorrorel.data.entity.XTVRecommendVideo;

public class FavoriteListener implements FurtherFavoriteListener {
    public boolean favorite;
    public final XTVInfoVideoListFragment fragment;
    public final XTVRecommendVideo video;

    public FavoriteListener(XTVInfoVideoListFragment fragment, XTVRecommendVideo video) {
        this.fragment = fragment;
        this.video = video;
        this.favorite = this.video.getIsCollection();
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void onFavoriteClicked(View view) {
        FavoriteToggleTask favoriteToggleTask = new FavoriteToggleTask(this);
        if (fragment.checkOrLogin()) {
            favoriteToggleTask.run();
        } else {
            // When checkOrLogin returns false the task is posted with a delay of 100 rather than
            // dropped; it rechecks login itself before acting.
            fragment.postDelay(favoriteToggleTask, 100);
        }
    }
}
