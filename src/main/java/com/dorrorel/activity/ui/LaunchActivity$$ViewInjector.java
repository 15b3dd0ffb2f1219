/*
 * Binds the views and click handlers that LaunchActivity declares with annotations, using a
 * ButterKnife finder to look up each view by id in the given source. The advert image and the logo
 * image are stored in the activity's fields. The advert image and the skip button both route taps
 * to the activity's onClick. reset clears the two fields.
 */
package com.dorrorel.activity.ui;

import android.view.View;

import com.dorrorel.activity.R;

public class LaunchActivity$$ViewInjector<T extends com.dorrorel.activity.ui.LaunchActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with this description if the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.img_advert, "field 'mLaunchImg' and method 'onClick'");
        target.mLaunchImg = finder.castView(view, R.id.img_advert, "field 'mLaunchImg'");
        // The debouncing listener drops a tap that arrives too soon after another, so one quick
        // double tap cannot run onClick twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.img_default_logo, "field 'mImageLogo'");
        target.mImageLogo = finder.castView(view, R.id.img_default_logo, "field 'mImageLogo'");
        // The skip button has no field in the activity; only its click is bound.
        view = finder.findRequiredView(source, R.id.button_skip, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );

    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.mLaunchImg = null;
        target.mImageLogo = null;
    }
}
