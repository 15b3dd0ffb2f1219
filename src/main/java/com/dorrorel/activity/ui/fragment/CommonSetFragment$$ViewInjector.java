/*
 * Binds the settings screen's views and click handlers to a CommonSetFragment. inject looks up
 * each required view by resource id and casts it into the matching fragment field. For clickable
 * ids it attaches a listener that calls the fragment's handler method. reset nulls the same fields
 * that inject filled.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CommonSetFragment$$ViewInjector<T extends CommonSetFragment> implements ButterKnife.Injector<T> {

    /**
     * Each lookup goes through findRequiredView, so a layout lacking one of these ids makes
     * ButterKnife throw instead of leaving a null field. The quoted description names the field or
     * method and is only used in that error message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.common_set_progressbar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.common_set_progressbar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.left_title_text_title, "field 'mTitleName'");
        target.mTitleName = finder.castView(view, R.id.left_title_text_title, "field 'mTitleName'");
        view = finder.findRequiredView(source, R.id.common_set_weibo_label, "field 'mWeiboLabel'");
        target.mWeiboLabel = finder.castView(view, R.id.common_set_weibo_label, "field 'mWeiboLabel'");
        view = finder.findRequiredView(source, R.id.common_set_weibo_name, "field 'mWeiboName'");
        target.mWeiboName = finder.castView(view, R.id.common_set_weibo_name, "field 'mWeiboName'");
        // The theme switch is both a field and a click target, so a single lookup serves the cast
        // and the listener.
        view = finder.findRequiredView(source, R.id.common_set_theme_switch, "field 'mThemeSwitch' and method 'clickThemeSwitch'");
        target.mThemeSwitch = finder.castView(view, R.id.common_set_theme_switch, "field 'mThemeSwitch'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not run
        // clickThemeSwitch twice in a row.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.clickThemeSwitch();
                    }
                });
        view = finder.findRequiredView(source, R.id.common_set_cache_name, "field 'mCacheName'");
        target.mCacheName = finder.castView(view, R.id.common_set_cache_name, "field 'mCacheName'");
        // The back, Weibo and cache rows are bound only for clicks and have no field, so reset has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.left_title_view_back, "method 'clickBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.clickBack();
                    }
                });
        view = finder.findRequiredView(source, R.id.common_set_weibo_background, "method 'clickLoginWeibo'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.clickLoginWeibo();
                    }
                });
        view = finder.findRequiredView(source, R.id.common_set_cache_background, "method 'clickClearCache'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.clickClearCache();
                    }
                });
    }

    /**
     * Only the view fields are cleared here; the click listeners stay on the views themselves.
     */
    @Override
    public void reset(T target) {
        target.mLayoutSnack = null;
        target.mProgressBar = null;
        target.mTitleName = null;
        target.mWeiboLabel = null;
        target.mWeiboName = null;
        target.mThemeSwitch = null;
        target.mCacheName = null;
    }
}
