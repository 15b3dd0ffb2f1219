package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;

public class PersonalCenterFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.PersonalCenterFragment> implements ButterKnife.Injector<T> {
    /**
     * Each view is looked up as required, so a layout missing one of these ids fails here. Clicks
     * on text_setting are debounced before config runs.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = (CustomLoadMoreListView) finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (PullRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeader'");
        target.mRefreshHeader = (CustomRefreshHeader) finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeader'");
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mViewLine = view;
        view = finder.findRequiredView(source, R.id.text_setting, "method 'config'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.config();
                    }
                });
    }

    /**
     * Only the fields are nulled; the click listener stays on the view. This is why the fragment's
     * delayed runnables check mListView and mRefreshLayout for null.
     */
    @Override public void reset(T target) {
        target.mListView = null;
        target.mRefreshLayout = null;
        target.mRefreshHeader = null;
        target.mLayoutSnack = null;
        target.mViewLine = null;
    }
}
