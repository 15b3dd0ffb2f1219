/*
 * Binds the result fragment's layout to its fields and handlers. inject looks up each required
 * view by id, stores it in the matching fragment field and attaches click, check-change or touch
 * listeners that call back into the fragment. reset clears those same fields again. The fragment's
 * own code relies on every field being set before it runs, so inject has to finish before setup
 * reads the views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;

/**
 * Generic over the fragment type, so a subclass of CarCompareResultFragment can reuse the same
 * bindings.
 */
public class CarCompareResultFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarCompareResultFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with an error naming the quoted field or method if an id is absent
     * from the inflated layout, so a layout change that drops any of these ids breaks injection.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
        target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
        // The title and section views are stored without castView because their fields are
        // declared as plain View.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mVTitle'");
        target.mVTitle = view;
        view = finder.findRequiredView(source, R.id.view_section, "field 'mVSection' and method 'chooseSection'");
        target.mVSection = view;
        ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                    target.chooseSection(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.text_section, "field 'mTvSection'");
        target.mTvSection = finder.castView(view, R.id.text_section, "field 'mTvSection'");
        view = finder.findRequiredView(source, R.id.frame_section_mask, "field 'mFvSectionMask' and method 'closeSectionTable'");
        target.mFvSectionMask = finder.castView(view, R.id.frame_section_mask, "field 'mFvSectionMask'");
        ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                    target.closeSectionTable();
                }
            });
        view = finder.findRequiredView(source, R.id.fragment_container_section, "field 'mFvContainerSection'");
        target.mFvContainerSection = finder.castView(view, R.id.fragment_container_section, "field 'mFvContainerSection'");
        view = finder.findRequiredView(source, R.id.msv, "field 'mMsv'");
        target.mMsv = finder.castView(view, R.id.msv, "field 'mMsv'");
        // Both radio buttons report to the same onCheckChanged, so one selection change in the
        // group produces two calls: one with checked false for the button being cleared, and one
        // with checked true.
        view = finder.findRequiredView(source, R.id.rb_all, "field 'mRbAll' and method 'onCheckChanged'");
        target.mRbAll = finder.castView(view, R.id.rb_all, "field 'mRbAll'");
        ((CompoundButton) view).setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1) {
                    target.onCheckChanged(p0, p1);
                }
            });
        view = finder.findRequiredView(source, R.id.rb_difference, "field 'mRbDifference' and method 'onCheckChanged'");
        target.mRbDifference = finder.castView(view, R.id.rb_difference, "field 'mRbDifference'");
        ((CompoundButton) view).setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1) {
                    target.onCheckChanged(p0, p1);
                }
            });
        view = finder.findRequiredView(source, R.id.rg_selection, "field 'mRgSelection'");
        target.mRgSelection = finder.castView(view, R.id.rg_selection, "field 'mRgSelection'");
        view = finder.findRequiredView(source, R.id.recycler_view_top, "field 'mRvTop'");
        target.mRvTop = finder.castView(view, R.id.recycler_view_top, "field 'mRvTop'");
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
        target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
        view = finder.findRequiredView(source, R.id.rv_section, "field 'mRvSection'");
        target.mRvSection = finder.castView(view, R.id.rv_section, "field 'mRvSection'");
        view = finder.findRequiredView(source, R.id.horizontal_scroll_view, "field 'mHorizontalScrollView'");
        target.mHorizontalScrollView = finder.castView(view, R.id.horizontal_scroll_view, "field 'mHorizontalScrollView'");
        view = finder.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'moveLeft'");
        target.mBtnLeft = finder.castView(view, R.id.btn_left, "field 'mBtnLeft'");
        ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                    target.moveLeft(p0);
                }
            });
        // The right button is routed to moveLeft as well, and that method tells the two apart by
        // comparing the view with mBtnLeft.
        view = finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'moveLeft'");
        target.mBtnRight = finder.castView(view, R.id.btn_right, "field 'mBtnRight'");
        ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                    target.moveLeft(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.button_back, "field 'mBtnBack' and method 'back'");
        target.mBtnBack = finder.castView(view, R.id.button_back, "field 'mBtnBack'");
        ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                    target.back(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        // This view and the two below are bound only for their handlers and get no field, so reset
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "method 'reload'");
        ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                    target.reload();
                }
            });
        view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
        ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                    target.back(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.frame_mask, "method 'onMoveEvent'");
        ((View) view).setOnTouchListener(
            new View.OnTouchListener() {
                @Override public boolean onTouch(View p0, MotionEvent p1) {
                    // The touch is handed to NBSEventTrace before the fragment sees it.
                    // onMoveEvent's return value decides whether the mask consumes the touch.
                    NBSEventTrace.onTouchEvent(p0, p1);
                    return target.onMoveEvent(p0, p1);
                }
            });
    }

    /**
     * Nulls every injected field so the fragment keeps no view references once its view is gone.
     * The listeners set in inject stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.mDrawerLayout = null;
        target.mDrawerRight = null;
        target.mVTitle = null;
        target.mVSection = null;
        target.mTvSection = null;
        target.mFvSectionMask = null;
        target.mFvContainerSection = null;
        target.mMsv = null;
        target.mRbAll = null;
        target.mRbDifference = null;
        target.mRgSelection = null;
        target.mRvTop = null;
        target.mRvContent = null;
        target.mRvSection = null;
        target.mHorizontalScrollView = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mBtnBack = null;
        target.mLayoutSnack = null;

    }
}
