/*
 * Connects the fragment's annotated fields and click handlers to views found under a source.
 * inject looks up each view id in turn, casts it into the matching field of the target and
 * attaches the listeners, reusing one local for every view. reset clears those fields again.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class AreaPickerFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.AreaPickerFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every one
        // of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
        target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.layout_province, "field 'mLayoutProvince' and method 'closeOuterDrawer'");
        target.mLayoutProvince = finder.castView(view, R.id.layout_province, "field 'mLayoutProvince'");
        // A DebouncingOnClickListener drops repeat clicks that arrive before the first one is
        // handled, so a double tap closes the drawer only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeOuterDrawer();
            }
        });
        view = finder.findRequiredView(source, R.id.amazing_list_view, "field 'mAmazingListView' and method 'onItemClicked'");
        target.mAmazingListView = finder.castView(view, R.id.amazing_list_view, "field 'mAmazingListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClicked(p2);
            }
        });
        view = finder.findRequiredView(source, R.id.text_float, "field 'mTextFloat'");
        target.mTextFloat = finder.castView(view, R.id.text_float, "field 'mTextFloat'");
        view = finder.findRequiredView(source, R.id.letter_cata_view, "field 'mLetterCataView'");
        target.mLetterCataView = finder.castView(view, R.id.letter_cata_view, "field 'mLetterCataView'");
        // text_close gets only a click handler, no field, and shares closeOuterDrawer with
        // layout_province.
        view = finder.findRequiredView(source, R.id.text_close, "method 'closeOuterDrawer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeOuterDrawer();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_search, "method 'search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; listeners set in inject stay on the views.
        target.mDrawerRight = null;
        target.mDrawerLayout = null;
        target.mLayoutProvince = null;
        target.mAmazingListView = null;
        target.mTextFloat = null;
        target.mLetterCataView = null;
    }
}
