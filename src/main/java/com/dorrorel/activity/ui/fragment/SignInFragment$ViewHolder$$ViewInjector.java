/*
 * Binds one calendar cell's views onto a SignInFragment.ViewHolder, which ButterKnife.inject pairs
 * with this injector from the holder's constructor right after inflating the item layout. Each id
 * is looked up as required and stored on the holder, and the content area and mask get debounced
 * listeners that call signInOrSupplement and frameClick. Every field is therefore set before the
 * constructor starts styling the cell.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class SignInFragment$ViewHolder$$ViewInjector<T extends SignInFragment.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
        target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");
        view = (View) finder.findRequiredView(source, R.id.text_state, "field 'mTextState'");
        target.mTextState = finder.castView(view, R.id.text_state, "field 'mTextState'");
        view = (View) finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = (View) finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent' and method 'signInOrSupplement'");
        target.mLayoutContent = finder.castView(view, R.id.layout_content, "field 'mLayoutContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.signInOrSupplement();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.frame_mask, "field 'mFrameMask' and method 'frameClick'");
        target.mFrameMask = finder.castView(view, R.id.frame_mask, "field 'mFrameMask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.frameClick();
            }
        });
        // The divider and background fields are declared as plain View, so the found view is
        // stored without a cast.
        view = (View) finder.findRequiredView(source, R.id.divider_left, "field 'mDividerLeft'");
        target.mDividerLeft = view;
        view = (View) finder.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
        target.mDividerTop = view;
        view = (View) finder.findRequiredView(source, R.id.divider_right, "field 'mDividerRight'");
        target.mDividerRight = view;
        view = (View) finder.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
        target.mDividerBottom = view;
        view = (View) finder.findRequiredView(source, R.id.view_background, "field 'mViewBackground'");
        target.mViewBackground = view;
        view = (View) finder.findRequiredView(source, R.id.layout_background, "field 'mLayoutBackground'");
        target.mLayoutBackground = view;
        view = (View) finder.findRequiredView(source, R.id.progress_item_sign_in, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_item_sign_in, "field 'mProgressBar'");
    }

    /**
     * Nulls each field that inject set; the two click listeners remain on their views.
     */
    @Override
    public void reset(T target) {
        target.mTextDate = null;
        target.mTextState = null;
        target.mImage = null;
        target.mLayoutContent = null;
        target.mFrameMask = null;
        target.mDividerLeft = null;
        target.mDividerTop = null;
        target.mDividerRight = null;
        target.mDividerBottom = null;
        target.mViewBackground = null;
        target.mLayoutBackground = null;
        target.mProgressBar = null;
    }
}
