/*
 * Binds the view fields of an EventListAdapter.ViewHolder to views found under a row, and clears
 * them again. inject resolves each layout id in turn through ButterKnife's Finder, reusing one
 * local variable for every lookup. Fields typed as a widget class go through castView, and plain
 * View fields take the found view as it is. reset nulls the same fields that inject sets.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

/**
 * Each findRequiredView call passes a description naming the target field, so a failed lookup
 * reports which field it was for.
 */
public class EventListAdapter$ViewHolder$$ViewInjector<T extends EventListAdapter.ViewHolder> implements ButterKnife.Injector<T> { @Override public void inject(ButterKnife.Finder finder, final T target, Object source) { View view;
    view = finder.findRequiredView(source, R.id.item_event_list_fl, "field 'mFlBackground'");
    target.mFlBackground = finder.castView(view, R.id.item_event_list_fl, "field 'mFlBackground'");
    view = finder.findRequiredView(source, R.id.item_event_list_background, "field 'mLlItemBackground'");
    target.mLlItemBackground = finder.castView(view, R.id.item_event_list_background, "field 'mLlItemBackground'");
    view = finder.findRequiredView(source, R.id.item_event_list_body, "field 'mLlBody'");
    target.mLlBody = finder.castView(view, R.id.item_event_list_body, "field 'mLlBody'");
    view = finder.findRequiredView(source, R.id.item_event_list_img, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.item_event_list_img, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.item_event_list_img_flag, "field 'mIvImageFlag'");
    target.mIvImageFlag = finder.castView(view, R.id.item_event_list_img_flag, "field 'mIvImageFlag'");
    view = finder.findRequiredView(source, R.id.item_event_list_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.item_event_list_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.item_event_list_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.item_event_list_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.item_event_list_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.item_event_list_address, "field 'mTvAddress'");
    // mViewLine1 is declared as a plain View, so no castView call is needed here or for the other
    // divider fields.
    view = finder.findRequiredView(source, R.id.item_event_list_line1, "field 'mViewLine1'");
    target.mViewLine1 = view;
    view = finder.findRequiredView(source, R.id.item_event_list_interest_bg, "field 'mLlInterest'");
    target.mLlInterest = finder.castView(view, R.id.item_event_list_interest_bg, "field 'mLlInterest'");
    view = finder.findRequiredView(source, R.id.item_event_list_interest_icon, "field 'mIvInterest'");
    target.mIvInterest = finder.castView(view, R.id.item_event_list_interest_icon, "field 'mIvInterest'");
    view = finder.findRequiredView(source, R.id.item_event_list_interest_text, "field 'mTvInterest'");
    target.mTvInterest = finder.castView(view, R.id.item_event_list_interest_text, "field 'mTvInterest'");
    view = finder.findRequiredView(source, R.id.item_event_list_line2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    view = finder.findRequiredView(source, R.id.item_event_list_share_bg, "field 'mLlShare'");
    target.mLlShare = finder.castView(view, R.id.item_event_list_share_bg, "field 'mLlShare'");
    view = finder.findRequiredView(source, R.id.item_event_list_share_icon, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.item_event_list_share_icon, "field 'mIvShare'");
    view = finder.findRequiredView(source, R.id.item_event_list_share_text, "field 'mTvShare'");
    target.mTvShare = finder.castView(view, R.id.item_event_list_share_text, "field 'mTvShare'");
    view = finder.findRequiredView(source, R.id.item_event_list_flag, "field 'mBtnFlag'");
    target.mBtnFlag = finder.castView(view, R.id.item_event_list_flag, "field 'mBtnFlag'");
    // The four border ids top, left, right and bottom fill mViewLine3 to mViewLine6 in that order;
    // the field names do not follow the ids.
    view = finder.findRequiredView(source, R.id.item_event_list_top, "field 'mViewLine3'");
    target.mViewLine3 = view;
    view = finder.findRequiredView(source, R.id.item_event_list_left, "field 'mViewLine4'");
    target.mViewLine4 = view;
    view = finder.findRequiredView(source, R.id.item_event_list_right, "field 'mViewLine5'");
    target.mViewLine5 = view;
    view = finder.findRequiredView(source, R.id.item_event_list_bottom, "field 'mViewLine6'");
    target.mViewLine6 = view;
}

  /**
   * Clears all 21 fields set by inject, one for one, so the holder no longer references the row's
   * views.
   */
  @Override public void reset(T target) {
    target.mFlBackground = null;
    target.mLlItemBackground = null;
    target.mLlBody = null;
    target.mIvImage = null;
    target.mIvImageFlag = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvAddress = null;
    target.mViewLine1 = null;
    target.mLlInterest = null;
    target.mIvInterest = null;
    target.mTvInterest = null;
    target.mViewLine2 = null;
    target.mLlShare = null;
    target.mIvShare = null;
    target.mTvShare = null;
    target.mBtnFlag = null;
    target.mViewLine3 = null;
    target.mViewLine4 = null;
    target.mViewLine5 = null;
    target.mViewLine6 = null;
  }
}
