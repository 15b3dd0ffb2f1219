/*
 * Supplies the favorite state and receives clicks on the panel's favorite item.
 */
package com.dorrorel.comp.views.internal;

import android.view.View;

/**
 * 更多操作面板中的收藏项
 */
public interface FurtherFavoriteListener {

    boolean isFavorite();

    void onFavoriteClicked(View view);
}
