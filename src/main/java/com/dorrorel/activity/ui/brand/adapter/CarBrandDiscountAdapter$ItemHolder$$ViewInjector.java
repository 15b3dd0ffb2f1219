/*
 * Binds the eight views of a discount row to CarBrandDiscountAdapter.ItemHolder fields by id,
 * casting each view to its field's declared type, and clears them again in reset. Every lookup is
 * required, so a row layout missing any of these ids fails during inject. mTextPercent is not
 * bound here; the holder creates it itself.
 */
package com.dorrorel.activity.ui.brand.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarBrandDiscountAdapter$ItemHolder$$ViewInjector<T extends CarBrandDiscountAdapter.ItemHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Each lookup passes a description naming the target field, which appears in the error
		// when the view is missing or has the wrong type.
		view = finder.findRequiredView(source, R.id.tv_name, "field 'mTextName'");
		target.mTextName = finder.castView(view, R.id.tv_name, "field 'mTextName'");
		view = finder.findRequiredView(source, R.id.iv, "field 'mImage'");
		target.mImage = finder.castView(view, R.id.iv, "field 'mImage'");
		view = finder.findRequiredView(source, R.id.text_max_range, "field 'mTextMaxRange'");
		target.mTextMaxRange = finder.castView(view, R.id.text_max_range, "field 'mTextMaxRange'");
		view = finder.findRequiredView(source, R.id.text_current_price, "field 'mTextCurrentPrice'");
		target.mTextCurrentPrice = finder.castView(view, R.id.text_current_price, "field 'mTextCurrentPrice'");
		view = finder.findRequiredView(source, R.id.text_dealer_name, "field 'mTextDealerName'");
		target.mTextDealerName = finder.castView(view, R.id.text_dealer_name, "field 'mTextDealerName'");
		view = finder.findRequiredView(source, R.id.btn_calculator, "field 'mButtonCalculator'");
		target.mButtonCalculator = finder.castView(view, R.id.btn_calculator, "field 'mButtonCalculator'");
		view = finder.findRequiredView(source, R.id.btn_dial, "field 'mButtonDial'");
		target.mButtonDial = finder.castView(view, R.id.btn_dial, "field 'mButtonDial'");
		view = finder.findRequiredView(source, R.id.btn_ask_price, "field 'mButtonAskPrice'");
		target.mButtonAskPrice = finder.castView(view, R.id.btn_ask_price, "field 'mButtonAskPrice'");
	}

	@Override public void reset(T target) {
		// Setting the fields to null drops the holder's references to the row's views.
		target.mTextName = null;
		target.mImage = null;
		target.mTextMaxRange = null;
		target.mTextCurrentPrice = null;
		target.mTextDealerName = null;
		target.mButtonCalculator = null;
		target.mButtonDial = null;
		target.mButtonAskPrice = null;
	}
}
