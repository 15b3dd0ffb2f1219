/*
 * Binds the views of CarConditionResultFragment's layout to its fields and wires its click
 * handlers, looking up each id in the given source through ButterKnife's Finder. inject finds each
 * required view, casts it to the field's type, and for clickable ids installs a
 * DebouncingOnClickListener that forwards to the matching fragment method. reset undoes the field
 * assignments by nulling every view field that inject set. The view lookups in inject can only
 * succeed once the fragment's layout exists in the source.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarConditionResultFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarConditionResultFragment>
        implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView fails with an error if the id is absent, and the description string
     * names the field or method in that message. A layout missing any of these ids therefore fails
     * loudly instead of leaving a null field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.car_condition_result_progressbar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.car_condition_result_progressbar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.left_title_text_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.left_title_text_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.car_condition_result_tab, "field 'mLayoutTab'");
        target.mLayoutTab = finder.castView(view, R.id.car_condition_result_tab, "field 'mLayoutTab'");
        view = finder.findRequiredView(source, R.id.condition_result_top_line, "field 'mLayoutTabLine'");
        // The field is declared as a plain View, so the found view is assigned directly with no
        // cast.
        target.mLayoutTabLine = view;
        // This one view is both stored in a field and used as a click target, so the description
        // names both uses.
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutFailed' and method 'clickToRefresh'");
        target.mLayoutFailed = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutFailed'");
        // The debouncing listener drops a rapid repeat click, so a double tap does not start two
        // refreshes.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // clickToRefresh takes no parameters, so the clicked view p0 is not passed
                        // on.
                        target.clickToRefresh();
                    }
                });
        view = finder.findRequiredView(source, R.id.text_no_data, "field 'mTextNoData'");
        target.mTextNoData = finder.castView(view, R.id.text_no_data, "field 'mTextNoData'");
        view = finder.findRequiredView(source, R.id.car_condition_result_hot_tv, "field 'mTvHot'");
        target.mTvHot = finder.castView(view, R.id.car_condition_result_hot_tv, "field 'mTvHot'");
        view = finder.findRequiredView(source, R.id.car_condition_result_hot_line, "field 'mTvHotLine'");
        target.mTvHotLine = finder.castView(view, R.id.car_condition_result_hot_line, "field 'mTvHotLine'");
        view = finder.findRequiredView(source, R.id.car_condition_result_price_tv, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.car_condition_result_price_tv, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.car_condition_result_price_line, "field 'mTvPriceLine'");
        target.mTvPriceLine = finder.castView(view, R.id.car_condition_result_price_line, "field 'mTvPriceLine'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
        target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mSuperView'");
        target.mSuperView = finder.castView(view, R.id.list_view, "field 'mSuperView'");
        // The back button and the two tab containers are looked up only to attach listeners and
        // are not stored in fields.
        view = finder.findRequiredView(source, R.id.left_title_view_back, "method 'clickBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.clickBack(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.car_condition_result_rl_hot, "method 'clickTabHot'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.clickTabHot(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.car_condition_result_rl_price, "method 'clickTabPrice'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.clickTabPrice(p0);
                    }
                });
    }

    /**
     * Clears all fourteen view fields that inject assigned; the click listeners remain attached to
     * their views.
     */
    @Override public void reset(T target) {
        target.mLayoutSnack = null;
        target.mProgressBar = null;
        target.mTvTitle = null;
        target.mLayoutTab = null;
        target.mLayoutTabLine = null;
        target.mLayoutFailed = null;
        target.mTextNoData = null;
        target.mTvHot = null;
        target.mTvHotLine = null;
        target.mTvPrice = null;
        target.mTvPriceLine = null;
        target.mDrawerLayout = null;
        target.mDrawerRight = null;
        target.mSuperView = null;
    }
}
