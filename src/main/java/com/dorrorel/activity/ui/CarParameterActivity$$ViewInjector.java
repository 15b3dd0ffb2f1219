/*
 * Binds the views of CarParameterActivity's layout to the activity's fields and connects its click
 * handlers. inject looks up each id in source through the Finder and casts the view into the
 * matching field. For clickable ids it also attaches a listener that forwards to target.click or
 * target.onItemClick. reset sets the same sixteen fields back to null, so the activity stops
 * holding those views. inject has to run once the layout holding every id is in place.
 */
package com.dorrorel.activity.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarParameterActivity$$ViewInjector<T extends com.dorrorel.activity.ui.CarParameterActivity> implements ButterKnife.Injector<T> {
    /**
     * Each step finds a view by id in source, stores it in the target field, and for interactive
     * ids reuses the same local view to attach a listener. The order of lookups does not matter,
     * because each id is handled on its own.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds the error that findRequiredView raises when the id is
        // absent. It names the field, or the method, that needed the view.
        view = finder.findRequiredView(source, R.id.text_car_name, "field 'mTextCarName'");
        target.mTextCarName = finder.castView(view, R.id.text_car_name, "field 'mTextCarName'");
        view = finder.findRequiredView(source, R.id.amazing_list_view, "field 'mAmazingListView'");
        target.mAmazingListView = finder.castView(view, R.id.amazing_list_view, "field 'mAmazingListView'");
        // grid_view backs both a field and an item-click method. The found view is therefore kept
        // in the local variable after the cast, so the listener can be set on it.
        view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView' and method 'onItemClick'");
        target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
        ((android.widget.AdapterView<?>) view).setOnItemClickListener(
            new android.widget.AdapterView.OnItemClickListener() {
                @Override public void onItemClick(
                    android.widget.AdapterView<?> p0,
                    android.view.View p1,
                    int p2,
                    long p3
                ) {
                    // Only the tapped position is passed on; the parent, the row view and the row
                    // id are dropped. The activity's onItemClick(int) receives just that index.
                    target.onItemClick(p2);
                }
            });
        view = finder.findRequiredView(source, R.id.layout_choose, "field 'mLayoutChoose'");
        target.mLayoutChoose = finder.castView(view, R.id.layout_choose, "field 'mLayoutChoose'");
        view = finder.findRequiredView(source, R.id.layout_transparent, "field 'mLayoutTransparent' and method 'click'");
        target.mLayoutTransparent = finder.castView(view, R.id.layout_transparent, "field 'mLayoutTransparent'");
        // The debouncing listener filters rapid repeat clicks before calling doClick. A quick
        // double tap on the overlay therefore reaches click once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.click(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        // The retry area, the car-name row, the choose button and the back button all forward to
        // the same click(View). That method tells them apart by view id.
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'click'");
        target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.click(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.image_arrow, "field 'mImageArrow'");
        target.mImageArrow = finder.castView(view, R.id.image_arrow, "field 'mImageArrow'");
        view = finder.findRequiredView(source, R.id.layout_car_name, "field 'mLayoutCarName' and method 'click'");
        target.mLayoutCarName = finder.castView(view, R.id.layout_car_name, "field 'mLayoutCarName'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.click(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.text_choose, "field 'mTextChoose'");
        target.mTextChoose = finder.castView(view, R.id.text_choose, "field 'mTextChoose'");
        view = finder.findRequiredView(source, R.id.layout_choose_bt, "field 'mLayoutChooseBt' and method 'click'");
        target.mLayoutChooseBt = finder.castView(view, R.id.layout_choose_bt, "field 'mLayoutChooseBt'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.click(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.image_choose_arrow, "field 'mImageChooseArrow'");
        target.mImageChooseArrow = finder.castView(view, R.id.image_choose_arrow, "field 'mImageChooseArrow'");
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.text_empty, "field 'mTextEmpty'");
        target.mTextEmpty = finder.castView(view, R.id.text_empty, "field 'mTextEmpty'");
        // layout_back is only wired to click and has no field. That is why reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.click(p0);
                }
            });
    }

    /**
     * Only the field references are cleared here. The listeners set in inject stay on the views
     * themselves.
     */
    @Override public void reset(T target) {
        target.mTextCarName = null;
        target.mAmazingListView = null;
        target.mGridView = null;
        target.mLayoutChoose = null;
        target.mLayoutTransparent = null;
        target.mLayoutSnack = null;
        target.mProgressBar = null;
        target.mLayoutClickToRefresh = null;
        target.mDrawerLayout = null;
        target.mImageArrow = null;
        target.mLayoutCarName = null;
        target.mTextChoose = null;
        target.mLayoutChooseBt = null;
        target.mImageChooseArrow = null;
        target.mTextTitle = null;
        target.mTextEmpty = null;
    }
}
