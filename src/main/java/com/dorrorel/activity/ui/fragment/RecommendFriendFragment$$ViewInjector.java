/*
 * Connects a RecommendFriendFragment to its inflated layout. inject looks up two views and stores
 * them in the target's fields, then attaches click listeners on five views that call the target's
 * handler methods. reset clears the stored field references. Every lookup goes through the
 * supplied finder, which resolves ids against the source object it is given.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class RecommendFriendFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.RecommendFriendFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails if the id is absent from source, and the quoted string names the
     * field or method in that error. castView then converts the found view to the field's declared
     * type: FrameLayout for the snack container and TextView for the title.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.left_title_text_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.left_title_text_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.left_title_view_back, "method 'clickBack'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // dispatched, so a rapid double tap runs clickBack once. The same wrapper guards every
        // share button below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.clickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.recommend_friend_ib_weibo, "method 'clickWeibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.clickWeibo();
            }
        });
        view = finder.findRequiredView(source, R.id.recommend_friend_ib_weixin, "method 'clickWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.clickWeixin();
            }
        });
        view = finder.findRequiredView(source, R.id.recommend_friend_ib_friend, "method 'clickWeixinFriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.clickWeixinFriend();
            }
        });
        view = finder.findRequiredView(source, R.id.recommend_friend_ib_qq, "method 'clickQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.clickQq();
            }
        });
        view = finder.findRequiredView(source, R.id.recommend_friend_ib_qzone, "method 'clickQzone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.clickQzone();
            }
        });
    }

    /**
     * Only the two injected fields are cleared; the click listeners attached in inject are not
     * removed here.
     */
    @Override public void reset(T target) {
        target.mLayoutSnack = null;
        target.mTvTitle = null;
    }
}
