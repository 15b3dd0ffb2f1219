/*
 * Fills the frame, text and image views of a CarConditionItemAdapter.ViewHolder by looking each id
 * up in the source and casting it to its declared type, and nulls all three in reset. The holder's
 * constructor calls inject, so getView can use the fields as soon as the holder is built.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarConditionItemAdapter$ViewHolder$$ViewInjector<T extends CarConditionItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Each lookup fails if the id is missing from the inflated cell or the view has a
		// different type; the quoted field name is reported in that error.
		view = (View) finder.findRequiredView(source, R.id.car_type_viewer_fl_item, "field 'mFlItem'");
		target.mFlItem = (FrameLayout) finder.castView(view, R.id.car_type_viewer_fl_item, "field 'mFlItem'");
		view = (View) finder.findRequiredView(source, R.id.car_type_viewer_tv_item, "field 'mTvItem'");
		target.mTvItem = (TextView) finder.castView(view, R.id.car_type_viewer_tv_item, "field 'mTvItem'");
		view = (View) finder.findRequiredView(source, R.id.car_type_viewer_iv_item, "field 'mIvItem'");
		target.mIvItem = (ImageView) finder.castView(view, R.id.car_type_viewer_iv_item, "field 'mIvItem'");
	}

	@Override
	public void reset(T target) {
		target.mFlItem = null;
		target.mTvItem = null;
		target.mIvItem = null;
	}
}
