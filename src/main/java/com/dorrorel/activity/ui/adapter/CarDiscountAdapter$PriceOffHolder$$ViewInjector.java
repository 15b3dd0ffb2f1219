/*
 * Fills the view fields of a PriceOffHolder from its row layout and clears them again. inject
 * finds each of nine ids in source through the finder. Where a field is an ImageView, TextView or
 * RelativeLayout it casts the view; plain View fields take it directly. reset nulls the same nine
 * fields.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarDiscountAdapter$PriceOffHolder$$ViewInjector<T extends CarDiscountAdapter.PriceOffHolder>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
        view = finder.findRequiredView(source, R.id.text_max_price_off, "field 'mTextMaxPriceOff'");
        target.mTextMaxPriceOff = finder.castView(view, R.id.text_max_price_off, "field 'mTextMaxPriceOff'");
        view = finder.findRequiredView(source, R.id.text_guide_price, "field 'mTextGuidePrice'");
        target.mTextGuidePrice = finder.castView(view, R.id.text_guide_price, "field 'mTextGuidePrice'");
        // The arrow and the three dividers are plain View fields, so they skip the cast.
        view = finder.findRequiredView(source, R.id.view_arrow, "field 'mViewArrow'");
        target.mViewArrow = view;
        view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mDivider = view;
        view = finder.findRequiredView(source, R.id.divider_left, "field 'mDividerLeft'");
        target.mDividerLeft = view;
        view = finder.findRequiredView(source, R.id.divider_right, "field 'mDividerRight'");
        target.mDividerRight = view;
        // The id ll_discount_price_off backs the field llDisount. Because the field is a
        // RelativeLayout, castView checks that type.
        view = finder.findRequiredView(source, R.id.ll_discount_price_off, "field 'llDisount'");
        target.llDisount = finder.castView(view, R.id.ll_discount_price_off, "field 'llDisount'");
    }

    @Override
    public void reset(T target) {
        target.mImage = null;
        target.mTextName = null;
        target.mTextMaxPriceOff = null;
        target.mTextGuidePrice = null;
        target.mViewArrow = null;
        target.mDivider = null;
        target.mDividerLeft = null;
        target.mDividerRight = null;
        target.llDisount = null;
    }
}
