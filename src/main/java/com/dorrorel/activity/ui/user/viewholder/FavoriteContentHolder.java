/*
 * Binds a favorited item by running the shared FavoriteBaseHolder binding and then replacing the
 * content text with the item's xbb content. When the item's state is 3, it also shows the deleted
 * label with the xbbInfo title and hides the image and video overlay. Listener injection goes
 * straight to setListener.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorel.activity.ui.user.adapter.MyFavoriteContentAdapter;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.FavoriteContent;
import com.dorrorel.data.entity.FavoriteXbbInfo;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class FavoriteContentHolder extends FavoriteBaseHolder implements
        RecyclerHolderBinder<FavoriteContent>,
        MyFavoriteContentAdapter.Injector {

    public FavoriteContentHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onBindView(Context context, FavoriteContent data) {
        super.onBindData(context, data);
        // This runs after onBindData, so for types other than 3 it replaces the title the base had
        // shown.
        mTvContent.setText(data.getXbbContent(), new LinksClickableTextView.SpanClickListener() {
            @Override
            public void onClick(View v, int spanNum, String spanContent) {
            }
        });
        FavoriteXbbInfo xbbInfo = data.getXbbInfo();
        // Items in state 3 must carry an xbbInfo, because its title is read without a check.
        // mRlPicture and the content width keep what onBindData chose.
        if (data.getState() == 3) {
            mTvDeleted.setText(xbbInfo.getTitle());
            mTvDeleted.setVisibility(View.VISIBLE);
            mSdv.setVisibility(View.GONE);
            mIvVideoIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void inject(MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> injector) {
        super.setListener(injector);
    }
}
