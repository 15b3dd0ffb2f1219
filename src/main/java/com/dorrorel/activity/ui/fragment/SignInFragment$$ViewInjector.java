/*
 * Binds the sign-in screen's views to a SignInFragment and wires its taps and long press. inject
 * looks up each id in the source through the finder, casts the view to its field type and stores
 * it on the target, then attaches a listener that forwards to the matching fragment method. Three
 * ids get a listener but no field. reset is the reverse for fields only: it nulls every field that
 * inject set.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class SignInFragment$$ViewInjector<T extends SignInFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each required lookup throws, with the quoted
        // description in its message, when the id is absent. So a layout missing any of these ids
        // stops injection at that id, and the fields after it stay unset.
        View view;
        view = (View) finder.findRequiredView(source, R.id.image_left, "field 'mImageLeft' and method 'preMonth'");
        target.mImageLeft = finder.castView(view, R.id.image_left, "field 'mImageLeft'");
        // Debouncing listeners ignore clicks that arrive before the main thread has re-enabled
        // them, so a fast double tap on an arrow moves the month once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.preMonth();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
        target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");
        view = (View) finder.findRequiredView(source, R.id.image_right, "field 'mImageRight' and method 'nextMonth'");
        target.mImageRight = finder.castView(view, R.id.image_right, "field 'mImageRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.nextMonth();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image, "field 'mTotalImage' and method 'onLongClick'");
        target.mTotalImage = finder.castView(view, R.id.image, "field 'mTotalImage'");
        // The long-click listener is not debounced and returns the fragment's own answer, so a
        // false result leaves the long press unconsumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View p0) {
                return target.onLongClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.grid_layout, "field 'mGridLayout'");
        target.mGridLayout = finder.castView(view, R.id.grid_layout, "field 'mGridLayout'");
        view = (View) finder.findRequiredView(source, R.id.view_content, "field 'mViewContent'");
        target.mViewContent = finder.castView(view, R.id.view_content, "field 'mViewContent'");
        view = (View) finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'refresh'");
        target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.refresh();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.image_signed_in, "field 'mImageSignedIn'");
        target.mImageSignedIn = finder.castView(view, R.id.image_signed_in, "field 'mImageSignedIn'");
        view = (View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = (View) finder.findRequiredView(source, R.id.image_animate, "field 'mImageAnimate'");
        target.mImageAnimate = finder.castView(view, R.id.image_animate, "field 'mImageAnimate'");
        view = (View) finder.findRequiredView(source, R.id.layout_sign_in, "field 'mLayoutSignIn'");
        target.mLayoutSignIn = finder.castView(view, R.id.layout_sign_in, "field 'mLayoutSignIn'");
        view = (View) finder.findRequiredView(source, R.id.text_stale, "field 'mTextStale'");
        target.mTextStale = finder.castView(view, R.id.text_stale, "field 'mTextStale'");
        // view_back, tv_shop and image_tip have no field: they are looked up only to receive a
        // listener, so reset has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.view_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.back();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_shop, "method 'toShop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.toShop();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_tip, "method 'tip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.tip();
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners stay attached to their views and keep referencing
     * the target.
     */
    @Override
    public void reset(T target) {
        target.mImageLeft = null;
        target.mTextDate = null;
        target.mImageRight = null;
        target.mTotalImage = null;
        target.mGridLayout = null;
        target.mViewContent = null;
        target.mLayoutClickToRefresh = null;
        target.mProgressBar = null;
        target.mImageSignedIn = null;
        target.mLayoutSnack = null;
        target.mImageAnimate = null;
        target.mLayoutSignIn = null;
        target.mTextStale = null;
    }
}
