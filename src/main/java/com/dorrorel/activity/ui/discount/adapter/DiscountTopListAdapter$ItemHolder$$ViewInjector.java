/*
 * Binds the row views of a DiscountTopListAdapter.ItemHolder. inject looks up eleven ids in the
 * source view through the Finder and stores each result in the holder's matching field, casting
 * wherever the field has a narrower type than View. reset sets those same eleven fields back to
 * null.
 */
package com.dorrorel.activity.ui.discount.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class DiscountTopListAdapter$ItemHolder$$ViewInjector<T extends DiscountTopListAdapter.ItemHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
   * during binding and never leaves a null field behind. The quoted field description is the text
   * used in that failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    // mContentView and mIvDiscount are declared as plain View, so they take the found view
    // directly with no castView step.
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    // castView converts the found view to the field's declared type, here ImageView. The other
    // text and button fields go through the same step.
    target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'mTvDiscount'");
    target.mTvDiscount = finder.castView(view, R.id.tv_discount, "field 'mTvDiscount'");
    view = finder.findRequiredView(source, R.id.iv_discount, "field 'mIvDiscount'");
    target.mIvDiscount = view;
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
  }

  /**
   * Clears every field that inject set, so the holder no longer keeps references into the row's
   * view tree.
   */
  @Override public void reset(T target) {
    target.mContentView = null;
    target.mIv = null;
    target.mTvName = null;
    target.mTvDiscount = null;
    target.mIvDiscount = null;
    target.mTvTag = null;
    target.mTvCurrentPrice = null;
    target.mTvRemain = null;
    target.mBtnCalculator = null;
    target.mBtnDial = null;
    target.mBtnAskPrice = null;
  }
}
