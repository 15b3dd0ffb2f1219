/*
 * Binds the views of ImageCommentActivity's layout into the activity's fields and wires their
 * clicks through ButterKnife's Injector contract. inject goes through the view ids in turn. It
 * looks each view up with findRequiredView, casts it to its field's type with castView and stores
 * it on the target. Five views also get a click listener that calls back into the activity. reset
 * clears the stored view fields again, so inject has to run before the activity touches any of
 * them.
 */
package com.dorrorel.activity.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.HackyViewPager;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;

/**
 * The type parameter lets the same binder serve ImageCommentActivity or any subclass of it.
 */
public class ImageCommentActivity$$ViewInjector<T extends com.dorrorel.activity.ui.ImageCommentActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup; each step overwrites it before use.
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // a layout that drops any of these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) finder.castView(view, R.id.text_title, "field 'mTextTitle'");

        view = finder.findRequiredView(source, R.id.view_pager_image, "field 'mViewPagerImage'");
        target.mViewPagerImage = (HackyViewPager) finder.castView(view, R.id.view_pager_image, "field 'mViewPagerImage'");

        view = finder.findRequiredView(source, R.id.text_controller, "field 'mTextController' and method 'onClick'");
        target.mTextController = (TextView) finder.castView(view, R.id.text_controller, "field 'mTextController'");
        // The listener goes on the same view object just stored in mTextController; the debouncing
        // base class routes the click to doClick, which forwards the view so onClick can branch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.view_float, "field 'mViewFloat'");
        target.mViewFloat = (LinearLayout) finder.castView(view, R.id.view_float, "field 'mViewFloat'");

        // Second of the views bound both to a field and to onClick, so its description names both.
        view = finder.findRequiredView(source, R.id.layout_transparent_area,
                "field 'mLayoutTransparentArea' and method 'onClick'");
        target.mLayoutTransparentArea = (FrameLayout) finder.castView(view, R.id.layout_transparent_area,
                "field 'mLayoutTransparentArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_handle, "field 'mLayoutHandle'");
        target.mLayoutHandle = (LinearLayout) finder.castView(view, R.id.layout_handle, "field 'mLayoutHandle'");

        view = finder.findRequiredView(source, R.id.layout_keboard, "field 'mLayoutKeyboard'");
        target.mLayoutKeyboard = (KeyboardRelativeLayout) finder.castView(view, R.id.layout_keboard, "field 'mLayoutKeyboard'");

        view = finder.findRequiredView(source, R.id.progressbar_save, "field 'mProgressbarSave'");
        target.mProgressbarSave = (ProgressBar) finder.castView(view, R.id.progressbar_save, "field 'mProgressbarSave'");

        view = finder.findRequiredView(source, R.id.text_down, "field 'mTextDown' and method 'onClick'");
        target.mTextDown = (TextView) finder.castView(view, R.id.text_down, "field 'mTextDown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");

        view = finder.findRequiredView(source, R.id.layout_top_snack, "field 'mLayoutTopSnack'");
        target.mLayoutTopSnack = (FrameLayout) finder.castView(view, R.id.layout_top_snack, "field 'mLayoutTopSnack'");

        // The back area has no field; it is looked up only to attach a click that calls close
        // instead of onClick.
        view = finder.findRequiredView(source, R.id.layout_back, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.close();
            }
        });
        // The comment area likewise has no field and forwards its clicks to onClick.
        view = finder.findRequiredView(source, R.id.layout_comment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the eleven field assignments are undone here; the click listeners set in inject
        // stay on their views.
        target.mTextTitle = null;
        target.mViewPagerImage = null;
        target.mTextController = null;
        target.mViewFloat = null;
        target.mLayoutTransparentArea = null;
        target.mLayoutHandle = null;
        target.mLayoutKeyboard = null;
        target.mProgressbarSave = null;
        target.mTextDown = null;
        target.mLayoutSnack = null;
        target.mLayoutTopSnack = null;
    }
}
