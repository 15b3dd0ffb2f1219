/*
 * Favorite-list holder for long-article items. It reuses the base holder's layout and binding,
 * then puts the article title into mTvContent, or a fixed string when the item is marked deleted.
 * The adapter hands its swipe listener in through inject.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.adapter.MyFavoriteContentAdapter;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.FavoriteContent;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class FavoriteXbbLongArticleHolder extends FavoriteBaseHolder implements RecyclerHolderBinder<FavoriteContent>, MyFavoriteContentAdapter.Injector {

    public FavoriteXbbLongArticleHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }


    @Override
    public void onBindView(Context context, final FavoriteContent content) {
        // Base binding runs first, so the text written below comes after it.
        super.onBindData(context, content);

        // A live item with no xbbInfo keeps whatever text mTvContent already had, and a null item
        // skips both branches.
        if (content != null && !content.isDel()) {
            if (content.getXbbInfo() != null) {
                // The span listener is empty, so taps on spans in the title have no effect here.
                mTvContent.setText(content.getXbbInfo().getTitle(),
                        new LinksClickableTextView.SpanClickListener() {
                            @Override
                            public void onClick(View view, int type, String url) {
                            }
                        });
            }
        }

        // A deleted item always shows the fixed string, whether or not xbbInfo is present.
        if (content != null && content.isDel()) {
            mTvContent.setText(R.string.text_favorite_longarticle);
        }

    }

    @Override
    public void inject(MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> listener) {
        // Stored by the base holder, which reports this row's clicks and swipes.
        super.setListener(listener);
    }


}
