/*
 * Binds a post row of the favorites list. Each bind goes straight to
 * FavoriteBaseHolder.onBindData, which sets the shared row from a FavoriteContent, and each
 * injected listener is handed to setListener, which routes its taps.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.dorrorel.activity.ui.user.adapter.MyFavoriteContentAdapter;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.FavoriteContent;

public class FavoritePostHolder extends FavoriteBaseHolder implements
        RecyclerHolderBinder<FavoriteContent>,
        MyFavoriteContentAdapter.Injector {

    public FavoritePostHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onBindView(Context context, FavoriteContent data) {
        super.onBindData(context, data);
    }

    @Override
    public void inject(MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> injector) {
        super.setListener(injector);
    }
}
