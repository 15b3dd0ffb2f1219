/*
 * Binds each widget field of a DiscountTopListAdapter.ItemHolder to the view with the matching id
 * inside the inflated row, and clears those fields again. inject runs once per holder, from the
 * ButterKnife.inject call in the holder's constructor. reset sets every field that inject filled
 * back to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

/**
 * Writes the holder's package-private fields directly, which works because this class shares the
 * adapter's package.
 */
public class DiscountTopListAdapter$ItemHolder$$ViewInjector<T extends DiscountTopListAdapter.ItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. If the layout lacks the id, or castView meets the wrong widget
    // type, ButterKnife fails with the quoted field description in its message instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'mTvDiscount'");
    target.mTvDiscount = finder.castView(view, R.id.tv_discount, "field 'mTvDiscount'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.tv_current_price, "field 'mTvCurrentPrice'");
    target.mTvCurrentPrice = finder.castView(view, R.id.tv_current_price, "field 'mTvCurrentPrice'");
    view = finder.findRequiredView(source, R.id.tv_remain, "field 'mTvRemain'");
    target.mTvRemain = finder.castView(view, R.id.tv_remain, "field 'mTvRemain'");
    view = finder.findRequiredView(source, R.id.btn_calculator, "field 'mBtnCalculator'");
    target.mBtnCalculator = finder.castView(view, R.id.btn_calculator, "field 'mBtnCalculator'");
    view = finder.findRequiredView(source, R.id.btn_dial, "field 'mBtnDial'");
    target.mBtnDial = finder.castView(view, R.id.btn_dial, "field 'mBtnDial'");
    view = finder.findRequiredView(source, R.id.btn_ask_price, "field 'mBtnAskPrice'");
    target.mBtnAskPrice = finder.castView(view, R.id.btn_ask_price, "field 'mBtnAskPrice'");
    // The divider field is a plain View, so the found view is assigned as is with no cast step.
    view = finder.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mViewDivider = view;
    view = finder.findRequiredView(source, R.id.tv_dealer_name, "field 'mTvDealerName'");
    target.mTvDealerName = finder.castView(view, R.id.tv_dealer_name, "field 'mTvDealerName'");
  }

  /**
   * Drops every reference taken in inject, so the holder no longer points at the row's views.
   */
  @Override public void reset(T target) {
    target.mIv = null;
    target.mTvName = null;
    target.mTvDiscount = null;
    target.mTvTag = null;
    target.mTvCurrentPrice = null;
    target.mTvRemain = null;
    target.mBtnCalculator = null;
    target.mBtnDial = null;
    target.mBtnAskPrice = null;
    target.mViewDivider = null;
    target.mTvDealerName = null;
  }
}
