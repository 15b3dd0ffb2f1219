/*
 * Binds the nine view fields of the discount-result row holder to views found by resource id
 * inside a source object, and clears them again. inject looks up each id with findRequiredView and
 * then casts the result with castView to the field's declared type, passing a quoted field
 * description along so a lookup or cast failure can name the field involved. reset sets the same
 * nine fields back to null so the holder stops referencing the row's views. The two methods must
 * stay in step: any field bound in inject also needs clearing in reset.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarDiscountResultAdapter$ViewHolder$$ViewInjector<T extends CarDiscountResultAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The local view is reused for every lookup. A required view that is absent from the source
   * makes ButterKnife fail here, with a message naming the field, rather than leaving the field
   * null. The getView code relies on all nine being present.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_coupon_card, "field 'mTvCouponCard'");
    target.mTvCouponCard = (TextView) finder.castView(view, R.id.tv_coupon_card, "field 'mTvCouponCard'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = (View) finder.findRequiredView(source, R.id.bt_xcar_phone, "field 'btXcarPhone'");
    target.btXcarPhone = (Button) finder.castView(view, R.id.bt_xcar_phone, "field 'btXcarPhone'");
    view = (View) finder.findRequiredView(source, R.id.image_tag, "field 'mImageTag'");
    target.mImageTag = (ImageView) finder.castView(view, R.id.image_tag, "field 'mImageTag'");
    view = (View) finder.findRequiredView(source, R.id.image_arrow, "field 'mImageArrow'");
    target.mImageArrow = (ImageView) finder.castView(view, R.id.image_arrow, "field 'mImageArrow'");
    view = (View) finder.findRequiredView(source, R.id.layout_card, "field 'mLayoutCard'");
    target.mLayoutCard = (LinearLayout) finder.castView(view, R.id.layout_card, "field 'mLayoutCard'");
    view = (View) finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
    target.mLayoutContent = (RelativeLayout) finder.castView(view, R.id.layout_content, "field 'mLayoutContent'");
  }

  /**
   * Clears exactly the fields that inject fills, in the same order, leaving the holder with no
   * view references.
   */
  @Override public void reset(T target) {
    target.mTvName = null;
    target.mTvCouponCard = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.btXcarPhone = null;
    target.mImageTag = null;
    target.mImageArrow = null;
    target.mLayoutCard = null;
    target.mLayoutContent = null;
  }
}
