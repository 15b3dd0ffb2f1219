/*
 * Binds the city divider on top of the bindings from the parent fragment's injector. Both inject
 * and reset call the parent first, so inherited views are handled before the divider.
 */
package com.dorrorel.activity.ui.brand;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discount.DiscountTopListFragment$$ViewInjector;

public class CarBrandDiscountFragment$$ViewInjector<T extends CarBrandDiscountFragment> extends DiscountTopListFragment$$ViewInjector<T> {
	@Override public void inject(ButterKnife.Finder finder, T target, Object source) {
		super.inject(finder, target, source);

		View view;
		// This lookup is required, so a layout without divider_city fails here during inject.
		view = finder.findRequiredView(source, R.id.divider_city, "field 'mDividerCity'");
		target.mDividerCity = view;
	}

	@Override public void reset(T target) {
		super.reset(target);

		target.mDividerCity = null;
	}
}
