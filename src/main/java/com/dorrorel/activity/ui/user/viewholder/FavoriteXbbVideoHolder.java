/*
 * Favorite-list holder for video items whose binding is entirely the base holder's onBindData.
 * inject passes the adapter's swipe listener to the base holder, which handles this row's clicks
 * and swipes.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.dorrorel.activity.ui.user.adapter.MyFavoriteContentAdapter;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.FavoriteContent;

public class FavoriteXbbVideoHolder extends FavoriteBaseHolder implements RecyclerHolderBinder<FavoriteContent>,MyFavoriteContentAdapter.Injector {

    public FavoriteXbbVideoHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onBindView(Context context, FavoriteContent content) {
        // Nothing item-specific is added after the shared binding.
        super.onBindData(context, content);
    }

    @Override
    public void inject(MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> listener) {
        super.setListener(listener);
    }

}
