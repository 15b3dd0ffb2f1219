/*
 * Binds the car header layout to the fields of CarInfoFragment.Header and wires its buttons to
 * Header's click handlers. The Header constructor runs this through ButterKnife.inject(this,
 * view), so the source is the inflated header view and not the fragment layout. inject finds each
 * id with a required lookup, casts it to the field type, stores it, and for clickable ids attaches
 * a debounced listener that calls the matching Header method. reset nulls the stored fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarInfoFragment$Header$$ViewInjector<T extends CarInfoFragment.Header>
		implements ButterKnife.Injector<T> {

	/**
	 * Every lookup must succeed, so the header layout has to contain all of these ids. The quoted
	 * text names what each id feeds and is used only in the failure message.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.text_car_name, "field 'mTextCarName'");
		target.mTextCarName = finder.castView(view, R.id.text_car_name, "field 'mTextCarName'");
		view = (View) finder.findRequiredView(source, R.id.image_car_info,
				"field 'mImageCarInfo' and method 'imageClick'");
		// The car image is both stored and clickable. Its handler opens the gallery only when the
		// loaded model reports at least one picture.
		target.mImageCarInfo = finder.castView(view, R.id.image_car_info, "field 'mImageCarInfo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.imageClick();
			}
		});
		// The guide price and lowest price views only display text. The fragment's fillHeader
		// writes both of them on each header result.
		view = (View) finder.findRequiredView(source, R.id.text_guide_price, "field 'mTextGuidePrice'");
		target.mTextGuidePrice = finder.castView(view, R.id.text_guide_price, "field 'mTextGuidePrice'");
		view = (View) finder.findRequiredView(source, R.id.text_lowest_price, "field 'mTextLowestPrice'");
		target.mTextLowestPrice = finder.castView(view, R.id.text_lowest_price, "field 'mTextLowestPrice'");
		view = (View) finder.findRequiredView(source, R.id.text_city, "field 'mTextCity'");
		target.mTextCity = finder.castView(view, R.id.text_city, "field 'mTextCity'");
		view = (View) finder.findRequiredView(source, R.id.text_select_type, "field 'mTextSelectType'");
		target.mTextSelectType = finder.castView(view, R.id.text_select_type, "field 'mTextSelectType'");
		view = (View) finder.findRequiredView(source, R.id.text_sort, "field 'mTextSort'");
		target.mTextSort = finder.castView(view, R.id.text_sort, "field 'mTextSort'");
		view = (View) finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
		target.mTextHint = finder.castView(view, R.id.text_hint, "field 'mTextHint'");
		// The id text_picture_number feeds the field mTextImageNumber. The two names differ, so a
		// search by either name alone misses the other.
		view = (View) finder.findRequiredView(source, R.id.text_picture_number, "field 'mTextImageNumber'");
		target.mTextImageNumber = finder.castView(view, R.id.text_picture_number, "field 'mTextImageNumber'");
		view = (View) finder.findRequiredView(source, R.id.btn_ask_lowest_price,
				"field 'mBtnAskLowestPrice' and method 'askLowestPrice'");
		target.mBtnAskLowestPrice = finder.castView(view, R.id.btn_ask_lowest_price, "field 'mBtnAskLowestPrice'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.askLowestPrice();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.progress_bar_favorite, "field 'mFavProgressBar'");
		target.mFavProgressBar = finder.castView(view, R.id.progress_bar_favorite, "field 'mFavProgressBar'");
		view = (View) finder.findRequiredView(source, R.id.iv_favorite,
				"field 'mIvFavorite' and method 'collectionCar'");
		// The favorite icon is stored because the fragment swaps it with mFavProgressBar while a
		// favorite request runs, then restores it when the request ends.
		target.mIvFavorite = finder.castView(view, R.id.iv_favorite, "field 'mIvFavorite'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.collectionCar();
			}
		});
		// The ids from view_select_city onward bind only handlers. They get no field, and reset
		// does not touch them.
		view = (View) finder.findRequiredView(source, R.id.view_select_city, "method 'selectCity'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectCity();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.view_select_type, "method 'selectAgency'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectAgency();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.view_sort, "method 'selectSort'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectSort();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_params, "method 'openParams'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.openParams();
			}
		});
	}

	/**
	 * Clears the twelve stored fields. The handlers attached in inject stay on their views and
	 * still hold the Header.
	 */
	@Override
	public void reset(T target) {
		target.mTextCarName = null;
		target.mImageCarInfo = null;
		target.mTextGuidePrice = null;
		target.mTextLowestPrice = null;
		target.mTextCity = null;
		target.mTextSelectType = null;
		target.mTextSort = null;
		target.mTextHint = null;
		target.mTextImageNumber = null;
		target.mBtnAskLowestPrice = null;
		target.mFavProgressBar = null;
		target.mIvFavorite = null;
	}
}
