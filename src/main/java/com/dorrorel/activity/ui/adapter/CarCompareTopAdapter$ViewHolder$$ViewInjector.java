/*
 * Fills the four view fields of a CarCompareTopAdapter.ViewHolder by looking each one up by id in
 * the given source through the ButterKnife finder, and sets them back to null in reset. inject has
 * to run before the holder's fields are read, and reset lets the holder drop its view references.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarCompareTopAdapter$ViewHolder$$ViewInjector<T extends CarCompareTopAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView fails when the id is missing, and castView checks the view's type; the
		// quoted field name is what the finder reports in either error.
		view = (View) finder.findRequiredView(source, R.id.text, "field 'mTextView'");
		target.mTextView = (TextView) finder.castView(view, R.id.text, "field 'mTextView'");
		view = (View) finder.findRequiredView(source, R.id.v_delete, "field 'mVDelete'");
		// mVDelete is declared as a plain View, so it is assigned without a castView step.
		target.mVDelete = view;
		view = (View) finder.findRequiredView(source, R.id.tv_favorite, "field 'mTvFavorite'");
		target.mTvFavorite = (TextView) finder.castView(view, R.id.tv_favorite, "field 'mTvFavorite'");
		view = (View) finder.findRequiredView(source, R.id.btn_ask_price, "field 'mBtnAskPrice'");
		target.mBtnAskPrice = (Button) finder.castView(view, R.id.btn_ask_price, "field 'mBtnAskPrice'");
	}

	@Override
	public void reset(T target) {
		target.mTextView = null;
		target.mVDelete = null;
		target.mTvFavorite = null;
		target.mBtnAskPrice = null;
	}
}
