/*
 * Binds each view field of a CarBrandAdapter.SpecialHolder to the view with the matching id under
 * a source view, and clears those fields again. ButterKnife.inject, called from the holder's
 * constructor, dispatches to this injector for that holder class. inject looks up every id through
 * the Finder and casts each typed field to its declared widget class. Fields declared as plain
 * View get the found view without a cast. reset nulls the same fields, so the holder no longer
 * keeps those views reachable.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.MoreAppGridView;

/**
 * T may be SpecialHolder or any subclass of it. Fields are written directly, so they must be
 * non-private members of the holder in this package.
 */
public class CarBrandAdapter$SpecialHolder$$ViewInjector<T extends CarBrandAdapter.SpecialHolder> implements ButterKnife.Injector<T> {
  /**
   * Looks up every field in the holder's declaration order. Each lookup is required, so a layout
   * missing one of these ids makes inject fail at that field, and the fields assigned before it
   * stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Divider and line fields are plain View, so the found view is stored as is; only typed fields
    // go through castView.
    view = finder.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
    target.mDividerTop = view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    // castView casts to the field's declared type, here ImageView. If the layout uses another
    // widget class for this id, it reports the field description.
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.text_discount, "field 'mTextDiscount'");
    target.mTextDiscount = finder.castView(view, R.id.text_discount, "field 'mTextDiscount'");
    view = finder.findRequiredView(source, R.id.text_dealer_name, "field 'mTextDealerName'");
    target.mTextDealerName = finder.castView(view, R.id.text_dealer_name, "field 'mTextDealerName'");
    view = finder.findRequiredView(source, R.id.view_ask_price, "field 'mViewAskPrice'");
    target.mViewAskPrice = finder.castView(view, R.id.view_ask_price, "field 'mViewAskPrice'");
    view = finder.findRequiredView(source, R.id.view_dial, "field 'mViewDial'");
    target.mViewDial = finder.castView(view, R.id.view_dial, "field 'mViewDial'");
    view = finder.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
    target.mDividerBottom = view;
    view = finder.findRequiredView(source, R.id.view_content, "field 'mViewContent'");
    target.mViewContent = finder.castView(view, R.id.view_content, "field 'mViewContent'");
    view = finder.findRequiredView(source, R.id.text_ask_price, "field 'mTextAskPrice'");
    target.mTextAskPrice = finder.castView(view, R.id.text_ask_price, "field 'mTextAskPrice'");
    view = finder.findRequiredView(source, R.id.text_dial, "field 'mTextDial'");
    target.mTextDial = finder.castView(view, R.id.text_dial, "field 'mTextDial'");
    // The id and the field name differ here (rl_click_refresh is stored in mClickLayout). The
    // description string names the field, so an error points at the holder member rather than the
    // id.
    view = finder.findRequiredView(source, R.id.rl_click_refresh, "field 'mClickLayout'");
    target.mClickLayout = finder.castView(view, R.id.rl_click_refresh, "field 'mClickLayout'");
    view = finder.findRequiredView(source, R.id.iv_refresh_pb, "field 'mRefreshPb'");
    target.mRefreshPb = finder.castView(view, R.id.iv_refresh_pb, "field 'mRefreshPb'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mRefreshText'");
    target.mRefreshText = finder.castView(view, R.id.tv_change, "field 'mRefreshText'");
    view = finder.findRequiredView(source, R.id.v_top_line, "field 'mTopLine'");
    target.mTopLine = view;
    view = finder.findRequiredView(source, R.id.v_top_below_line, "field 'mTopBelowLine'");
    target.mTopBelowLine = view;
    view = finder.findRequiredView(source, R.id.tv_discount_des, "field 'mTvDiscountDes'");
    target.mTvDiscountDes = finder.castView(view, R.id.tv_discount_des, "field 'mTvDiscountDes'");
    view = finder.findRequiredView(source, R.id.left_color, "field 'mViewColor'");
    target.mViewColor = view;
    // The adapter toggles the visibility of this offer block. It is cast to LinearLayout, so
    // changing the element type in the layout means changing the holder field as well.
    view = finder.findRequiredView(source, R.id.layout_special_offer, "field 'mBrandSpecialLayout'");
    target.mBrandSpecialLayout = finder.castView(view, R.id.layout_special_offer, "field 'mBrandSpecialLayout'");
    view = finder.findRequiredView(source, R.id.view_brand_rank, "field 'mViewBrandRank'");
    target.mViewBrandRank = finder.castView(view, R.id.view_brand_rank, "field 'mViewBrandRank'");
    view = finder.findRequiredView(source, R.id.image_new_car, "field 'mImageNewCar'");
    target.mImageNewCar = finder.castView(view, R.id.image_new_car, "field 'mImageNewCar'");
    view = finder.findRequiredView(source, R.id.text_new_car, "field 'mTvNewCar'");
    target.mTvNewCar = finder.castView(view, R.id.text_new_car, "field 'mTvNewCar'");
    view = finder.findRequiredView(source, R.id.image_notice_rank, "field 'mImageNoticeRank'");
    target.mImageNoticeRank = finder.castView(view, R.id.image_notice_rank, "field 'mImageNoticeRank'");
    view = finder.findRequiredView(source, R.id.text_notice_rank, "field 'mTvNoticeRank'");
    target.mTvNoticeRank = finder.castView(view, R.id.text_notice_rank, "field 'mTvNoticeRank'");
    view = finder.findRequiredView(source, R.id.image_discount_rank, "field 'mImageDiscountRank'");
    target.mImageDiscountRank = finder.castView(view, R.id.image_discount_rank, "field 'mImageDiscountRank'");
    view = finder.findRequiredView(source, R.id.text_discount_rank, "field 'mTvDiscountRank'");
    target.mTvDiscountRank = finder.castView(view, R.id.text_discount_rank, "field 'mTvDiscountRank'");
    view = finder.findRequiredView(source, R.id.divider_header, "field 'mViewHeader'");
    target.mViewHeader = view;
    view = finder.findRequiredView(source, R.id.brand_rank_divider_bottom, "field 'mViewBottom'");
    target.mViewBottom = view;
    view = finder.findRequiredView(source, R.id.view_new_car, "field 'mLayoutNewCar'");
    target.mLayoutNewCar = finder.castView(view, R.id.view_new_car, "field 'mLayoutNewCar'");
    view = finder.findRequiredView(source, R.id.view_notice_rank, "field 'mLayoutNoticeRank'");
    target.mLayoutNoticeRank = finder.castView(view, R.id.view_notice_rank, "field 'mLayoutNoticeRank'");
    view = finder.findRequiredView(source, R.id.divider_margin, "field 'mViewMargin'");
    target.mViewMargin = view;
    // view_discount_rank is held as a plain View, while its siblings view_new_car and
    // view_notice_rank are cast to LinearLayout. The adapter only sets a click listener on it.
    view = finder.findRequiredView(source, R.id.view_discount_rank, "field 'mViewDiscount'");
    target.mViewDiscount = view;
    view = finder.findRequiredView(source, R.id.layout_car_hot_brand, "field 'mViewHotBrandLayout'");
    target.mViewHotBrandLayout = finder.castView(view, R.id.layout_car_hot_brand, "field 'mViewHotBrandLayout'");
    view = finder.findRequiredView(source, R.id.hot_brand_divider_bottom, "field 'mViewHotBrandBottom'");
    target.mViewHotBrandBottom = view;
    view = finder.findRequiredView(source, R.id.text_hot_car_brand_title, "field 'mTvHotBrandTitle'");
    target.mTvHotBrandTitle = finder.castView(view, R.id.text_hot_car_brand_title, "field 'mTvHotBrandTitle'");
    view = finder.findRequiredView(source, R.id.hot_brand_divider_top, "field 'mViewHotBrandTop'");
    target.mViewHotBrandTop = view;
    // The layout element for grid_car_brand must be a MoreAppGridView, because the cast targets
    // that widget class.
    view = finder.findRequiredView(source, R.id.grid_car_brand, "field 'mHotBrandGridView'");
    target.mHotBrandGridView = finder.castView(view, R.id.grid_car_brand, "field 'mHotBrandGridView'");
  }

  /**
   * Nulls exactly the fields that inject assigns. A new holder field has to be added to both
   * methods together.
   */
  @Override public void reset(T target) {
    target.mDividerTop = null;
    target.mImage = null;
    target.mTextName = null;
    target.mTextDiscount = null;
    target.mTextDealerName = null;
    target.mViewAskPrice = null;
    target.mViewDial = null;
    target.mDividerBottom = null;
    target.mViewContent = null;
    target.mTextAskPrice = null;
    target.mTextDial = null;
    target.mClickLayout = null;
    target.mRefreshPb = null;
    target.mRefreshText = null;
    target.mTopLine = null;
    target.mTopBelowLine = null;
    target.mTvDiscountDes = null;
    target.mViewColor = null;
    target.mBrandSpecialLayout = null;
    target.mViewBrandRank = null;
    target.mImageNewCar = null;
    target.mTvNewCar = null;
    target.mImageNoticeRank = null;
    target.mTvNoticeRank = null;
    target.mImageDiscountRank = null;
    target.mTvDiscountRank = null;
    target.mViewHeader = null;
    target.mViewBottom = null;
    target.mLayoutNewCar = null;
    target.mLayoutNoticeRank = null;
    target.mViewMargin = null;
    target.mViewDiscount = null;
    target.mViewHotBrandLayout = null;
    target.mViewHotBrandBottom = null;
    target.mTvHotBrandTitle = null;
    target.mViewHotBrandTop = null;
    target.mHotBrandGridView = null;
  }
}
