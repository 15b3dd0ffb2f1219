/*
 * Fills the name, level and price TextViews of a CarConditionCarListAdapter.ViewHolder by looking
 * each id up in the source and casting it to TextView, and nulls all three in reset. The holder's
 * constructor calls inject, so the fields are set before getAmazingView writes to them.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarConditionCarListAdapter$ViewHolder$$ViewInjector<T extends CarConditionCarListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// A missing id or a view that is not a TextView makes the finder fail; the quoted field
		// name appears in that error.
		view = (View) finder.findRequiredView(source, R.id.item_condition_car_list_name, "field 'mTvName'");
		target.mTvName = (TextView) finder.castView(view, R.id.item_condition_car_list_name, "field 'mTvName'");
		view = (View) finder.findRequiredView(source, R.id.item_condition_car_list_level, "field 'mTvLevel'");
		target.mTvLevel = (TextView) finder.castView(view, R.id.item_condition_car_list_level, "field 'mTvLevel'");
		view = (View) finder.findRequiredView(source, R.id.item_condition_car_list_price, "field 'mTvPrice'");
		target.mTvPrice = (TextView) finder.castView(view, R.id.item_condition_car_list_price, "field 'mTvPrice'");
	}

	@Override
	public void reset(T target) {
		target.mTvName = null;
		target.mTvLevel = null;
		target.mTvPrice = null;
	}
}
