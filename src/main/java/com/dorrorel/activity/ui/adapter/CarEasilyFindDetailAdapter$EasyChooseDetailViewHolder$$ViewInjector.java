/*
 * Binds the views of a CarEasilyFindDetailAdapter row holder by resource id. inject looks up each
 * required view in the source and casts it into the matching holder field; the quoted field name
 * is used in the error if a view is missing. reset sets the same eight fields back to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarEasilyFindDetailAdapter$EasyChooseDetailViewHolder$$ViewInjector<T extends CarEasilyFindDetailAdapter.EasyChooseDetailViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
		target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
		view = finder.findRequiredView(source, R.id.text_name, "field 'mTvName'");
		target.mTvName = finder.castView(view, R.id.text_name, "field 'mTvName'");
		view = finder.findRequiredView(source, R.id.text_price, "field 'mTvPrice'");
		target.mTvPrice = finder.castView(view, R.id.text_price, "field 'mTvPrice'");
		view = finder.findRequiredView(source, R.id.rate, "field 'mRate'");
		target.mRate = finder.castView(view, R.id.rate, "field 'mRate'");
		view = finder.findRequiredView(source, R.id.btn_ask_price, "field 'mbtn'");
		target.mbtn = finder.castView(view, R.id.btn_ask_price, "field 'mbtn'");
		view = finder.findRequiredView(source, R.id.text_reason, "field 'mTvReason'");
		target.mTvReason = finder.castView(view, R.id.text_reason, "field 'mTvReason'");
		// The divider field is declared as a plain View, so it is assigned without a cast.
		view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
		target.mDivider = view;
		view = finder.findRequiredView(source, R.id.layout_item_car_easy_choose_detail, "field 'mRelativeLayout'");
		target.mRelativeLayout = finder.castView(view, R.id.layout_item_car_easy_choose_detail, "field 'mRelativeLayout'");
	}

	/**
	 * Clears every field that inject set, so the holder no longer keeps references to the row's
	 * views.
	 */
	@Override public void reset(T target) {
		target.mImageView = null;
		target.mTvName = null;
		target.mTvPrice = null;
		target.mRate = null;
		target.mbtn = null;
		target.mTvReason = null;
		target.mDivider = null;
		target.mRelativeLayout = null;
	}
}
