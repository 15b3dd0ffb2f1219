/*
 * Binds the calculator car-list fragment's hint text and its click handlers, on top of the base
 * car-list bindings. Two views call close() and one calls back(). inject must run against an
 * inflated layout that has all three ids. reset clears only the field this class set.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CalculatorCarListFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CalculatorCarListFragment> extends com.dorrorel.activity.ui.fragment.CarListFragment$$ViewInjector<T> {
      @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent bindings run first, so inherited views such as the list exist before this
        // subclass adds its own.
        super.inject(finder, target, source);
        View view;
        // The description string names the target in the error findRequiredView raises when the
        // layout lacks this id.
        view = finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
        target.mTextHint = finder.castView(view, R.id.text_hint, "field 'mTextHint'");
        // The outer list layout and the close text share close(), which shuts the whole root
        // drawer; each gets its own debounced listener.
        view = finder.findRequiredView(source, R.id.layout_car_list, "method 'close'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.close();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.text_close, "method 'close'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.close();
                    }
                }
        );
        // view_back calls back(), which closes only the drawer passed in through setParent, not
        // the root one.
        view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.back();
                    }
                }
        );
    }

    public void reset(T target) {
        super.reset(target);
          // Only the hint field is nulled here; click listeners stay attached to their views.
          target.mTextHint = null;
    }
}
