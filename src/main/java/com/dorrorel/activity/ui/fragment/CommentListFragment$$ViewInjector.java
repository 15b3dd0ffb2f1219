/*
 * Binds seven fields of CommentListFragment by looking up each required view by its resource id in
 * the source and casting it to the field's type. It also routes clicks on the send-comment view to
 * sendComment, and reset nulls the same seven fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;

public class CommentListFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment
        .CommentListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is used only until the next
        // findRequiredView call replaces it.
        View view;
        // The description names both the field and the click method, so a missing view reports
        // both bindings that depend on it.
        view = (View) finder.findRequiredView(source, R.id.text_send_comment, "field 'mTextSendComment' " +
                "and method 'sendComment'");
        target.mTextSendComment = (LinearLayout) finder.castView(view, R.id.text_send_comment, "field 'mTextSendComment'");
        // The listener is attached to the looked-up view itself. The debouncing base class
        // suppresses rapid repeated clicks, so fast double taps open the comment input once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendComment();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (PullRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
        target.mRefreshHeaderLayout = (CustomRefreshHeader) finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = (CustomLoadMoreListView) finder.castView(view, R.id.list_view, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutFailed'");
        target.mLayoutFailed = (FrameLayout) finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutFailed'");
        view = (View) finder.findRequiredView(source, R.id.text_empty, "field 'mLayoutEmpty'");
        target.mLayoutEmpty = (TextView) finder.castView(view, R.id.text_empty, "field 'mLayoutEmpty'");
        view = (View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    }

    /**
     * Only the field references are cleared here; the click listener stays attached to the view
     * object.
     */
    @Override
    public void reset(T target) {
        target.mTextSendComment = null;
        target.mRefreshLayout = null;
        target.mRefreshHeaderLayout = null;
        target.mListView = null;
        target.mLayoutFailed = null;
        target.mLayoutEmpty = null;
        target.mLayoutSnack = null;
    }
}
