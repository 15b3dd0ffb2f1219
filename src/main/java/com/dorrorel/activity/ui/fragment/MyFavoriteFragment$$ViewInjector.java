/*
 * Binds the favorites screen's views to the fragment's fields and wires click handlers to its
 * methods. inject looks up each id in the source, treating every view as required, casts it into
 * the matching field and attaches a debouncing listener to the views that trigger edit, delete,
 * back or done. reset nulls the six fields so the fragment holds no views after its view is torn
 * down.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class MyFavoriteFragment$$ViewInjector<T extends MyFavoriteFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text_edit view both fills mTextEdit and forwards clicks to edit(), so one lookup
        // serves the field and the handler; text_delete below works the same way.
        view = finder.findRequiredView(source, R.id.text_edit, "field 'mTextEdit' and method 'edit'");
        target.mTextEdit = finder.castView(view, R.id.text_edit, "field 'mTextEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
        view = finder.findRequiredView(source, R.id.text_delete, "field 'mTextDelete' and method 'delete'");
        target.mTextDelete = finder.castView(view, R.id.text_delete, "field 'mTextDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        // The next four views are only stored in fields and get no click listener.
        view = finder.findRequiredView(source, R.id.progress_bar_favorite, "field 'mProgressFavorite'");
        target.mProgressFavorite = finder.castView(view, R.id.progress_bar_favorite, "field 'mProgressFavorite'");
        view = finder.findRequiredView(source, R.id.view_edit, "field 'mViewEdit'");
        target.mViewEdit = finder.castView(view, R.id.view_edit, "field 'mViewEdit'");
        view = finder.findRequiredView(source, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'");
        target.mPagerSlidingTabStrip = finder.castView(view, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        // view_back and text_done are looked up only to hook their clicks; no field holds them,
        // which is why reset leaves them out.
        view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.text_done, "method 'done'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.done();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the fields assigned in inject are cleared; the click listeners stay attached to the
        // views themselves.
        target.mTextEdit = null;
        target.mTextDelete = null;
        target.mProgressFavorite = null;
        target.mViewEdit = null;
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
    }
}
