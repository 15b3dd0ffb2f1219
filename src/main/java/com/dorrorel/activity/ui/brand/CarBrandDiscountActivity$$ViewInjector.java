/*
 * Binds the back view of CarBrandDiscountActivity so that a tap calls its back() method. The click
 * goes through a debouncing listener that drops rapid repeat taps.
 */
package com.dorrorel.activity.ui.brand;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarBrandDiscountActivity$$ViewInjector<T extends CarBrandDiscountActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.back();
				}
			});
	}

	/**
	 * Left empty because inject stores no view in any field of the target.
	 */
	@Override public void reset(T target) {
	}
}
