/*
 * Binds the views of a TopicFragment's layout to its fields and wires four click targets to its
 * methods. inject looks up each id in source through the Finder, which requires the view to exist,
 * and then casts it to the field's type. reset nulls the same ten fields again and leaves the
 * click listeners on the views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.calradex.library.widget.PopupMenu;
import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.IconView;
import com.dorrorel.activity.widget.OptionsMenu;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;
import com.dorrorel.activity.widget.view.CommentView;

public class TopicFragment$$ViewInjector<T extends TopicFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        // The single view local is reused for every lookup. The string passed with each id names
        // the field or method that needs it, so a missing id can be reported against its target.
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'");
        target.mPullRefreshLayout = finder.castView(view, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'");
        view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeader'");
        target.mRefreshHeader = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeader'");
        view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise' and method 'praise'");
        target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
        // A click on iv_praise calls praise(), which sends the request through onPraise() itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.praise();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mVBottom'");
        // mVBottom and mViewRefresh are declared as plain View, so they are assigned without a
        // cast.
        target.mVBottom = view;
        view = finder.findRequiredView(source, R.id.popup_options, "field 'mPopupOptions'");
        target.mPopupOptions = finder.castView(view, R.id.popup_options, "field 'mPopupOptions'");
        view = finder.findRequiredView(source, R.id.options_menu, "field 'mOptionsMenu'");
        target.mOptionsMenu = finder.castView(view, R.id.options_menu, "field 'mOptionsMenu'");
        view = finder.findRequiredView(source, R.id.comment_view, "field 'mCommentView'");
        target.mCommentView = finder.castView(view, R.id.comment_view, "field 'mCommentView'");
        view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mViewRefresh'");
        target.mViewRefresh = view;
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        // iv_reply, view_back and iv_share back no field; only a listener is bound to each.
        // DebouncingOnClickListener debounces rapid repeated clicks before calling the fragment
        // method.
        view = finder.findRequiredView(source, R.id.iv_reply, "method 'onReply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
        view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
        view = finder.findRequiredView(source, R.id.iv_share, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared here. After reset, any fragment code that touches these
        // views would hit null.
        target.mRv = null;
        target.mPullRefreshLayout = null;
        target.mRefreshHeader = null;
        target.mIvPraise = null;
        target.mVBottom = null;
        target.mPopupOptions = null;
        target.mOptionsMenu = null;
        target.mCommentView = null;
        target.mViewRefresh = null;
        target.mLayoutSnack = null;
    }
}
