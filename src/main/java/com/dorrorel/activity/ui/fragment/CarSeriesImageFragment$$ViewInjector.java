/*
 * Binds the fragment's layout views to its fields and wires its click handlers. inject looks up
 * each view by id in source, casts it to the field's type where that type is narrower than View,
 * and stores it on target. Four of the views also get a debounced click listener that forwards to
 * refresh, selectCar, selectCategory or chooseColor on the same target. reset clears all fourteen
 * fields that inject fills, so inject must run before the fragment uses them.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

/**
 * Implements the injector contract for CarSeriesImageFragment and its subclasses. The fields it
 * writes are package-private, which is why it lives in the fragment's package.
 */
public class CarSeriesImageFragment$$ViewInjector<T extends CarSeriesImageFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout. The text it is given names
        // the field and the method, for that failure's message.
        view = (View) finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'refresh'");
        target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
        // The debouncing listener ignores a click that lands while an earlier one is still being
        // handled. This keeps a double tap from starting two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
        target.mTextHint = finder.castView(view, R.id.text_hint, "field 'mTextHint'");
        view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = (View) finder.findRequiredView(source, R.id.text_select_type, "field 'mTextType'");
        target.mTextType = finder.castView(view, R.id.text_select_type, "field 'mTextType'");
        view = (View) finder.findRequiredView(source, R.id.text_select_car, "field 'mTextCar'");
        target.mTextCar = finder.castView(view, R.id.text_select_car, "field 'mTextCar'");
        view = (View) finder.findRequiredView(source, R.id.view_select_car, "field 'mViewSelectCar' and method 'selectCar'");
        // Plain View fields take the found view as is, with no castView step.
        target.mViewSelectCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCar();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_select_type, "field 'mViewSelectType' and method 'selectCategory'");
        target.mViewSelectType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCategory();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_divider_left, "field 'mViewDivider'");
        target.mViewDivider = view;
        // castView checks that the view really is a RecyclerView before it is assigned to mRv.
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = (View) finder.findRequiredView(source, R.id.v_choose_color, "field 'mVChooseColor' and method 'chooseColor'");
        target.mVChooseColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseColor();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_choose_color, "field 'mTvChooseColor'");
        target.mTvChooseColor = finder.castView(view, R.id.tv_choose_color, "field 'mTvChooseColor'");
        view = (View) finder.findRequiredView(source, R.id.tv_car_name, "field 'mTvCarName'");
        target.mTvCarName = finder.castView(view, R.id.tv_car_name, "field 'mTvCarName'");
        view = (View) finder.findRequiredView(source, R.id.v_car_name, "field 'mVCarName'");
        target.mVCarName = view;
    }

    @Override
    public void reset(T target) {
        // Nulls every bound field so the target keeps no references to views once reset has run.
        // Any field added to inject needs a matching line here.
        target.mLayoutClickToRefresh = null;
        target.mTextHint = null;
        target.mProgressBar = null;
        target.mLayoutSnack = null;
        target.mTextType = null;
        target.mTextCar = null;
        target.mViewSelectCar = null;
        target.mViewSelectType = null;
        target.mViewDivider = null;
        target.mRv = null;
        target.mVChooseColor = null;
        target.mTvChooseColor = null;
        target.mTvCarName = null;
        target.mVCarName = null;
    }
}
