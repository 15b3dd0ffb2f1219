/*
 * Binds the add-essence fragment's layout views to its fields, attaches its click handlers, and
 * clears those fields again. inject looks up each id in source through the Finder. The Finder
 * fails with the quoted description when a required view is absent, and castView converts the view
 * to the field's type. Clicks go through debouncing listeners that call the fragment's click
 * methods. reset nulls every field that inject assigned, so the fragment keeps no view references
 * once its view is gone.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PostAddEssenceFragment$$ViewInjector<T extends PostAddEssenceFragment> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for every lookup. Each field is assigned from the view found
   * just before it, so a lookup and its cast or listener must stay together as a pair.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so any layout used with this fragment
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.header_image_gallery_rl_save, "field 'mRlSave'");
    target.mRlSave = finder.castView(view, R.id.header_image_gallery_rl_save, "field 'mRlSave'");
    view = finder.findRequiredView(source, R.id.header_image_gallery_text_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.header_image_gallery_text_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.add_essence_recommended_tv_title, "field 'mTvRecommended'");
    target.mTvRecommended = finder.castView(view, R.id.add_essence_recommended_tv_title, "field 'mTvRecommended'");
    view = finder.findRequiredView(source, R.id.add_essence_pb_send, "field 'mPbSend'");
    target.mPbSend = finder.castView(view, R.id.add_essence_pb_send, "field 'mPbSend'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.add_essence_choose_type_tv, "field 'mTvChooseType'");
    target.mTvChooseType = finder.castView(view, R.id.add_essence_choose_type_tv, "field 'mTvChooseType'");
    // When a view backs both a field and a click method, one lookup serves both. The description
    // names both members so a missing view reports both of them.
    view = finder.findRequiredView(source, R.id.add_essence_recommended_button_yes, "field 'mBtnRecommendedYes' and method 'clickBtnRecommendedYes'");
    target.mBtnRecommendedYes = finder.castView(view, R.id.add_essence_recommended_button_yes, "field 'mBtnRecommendedYes'");
    // DebouncingOnClickListener drops a rapid repeat tap, so clickBtnRecommendedYes and the other
    // handlers below run once per burst rather than once per touch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickBtnRecommendedYes();
      }
    });
    view = finder.findRequiredView(source, R.id.add_essence_recommended_button_no, "field 'mBtnRecommendedNo' and method 'clickBtnRecommendedNo'");
    target.mBtnRecommendedNo = finder.castView(view, R.id.add_essence_recommended_button_no, "field 'mBtnRecommendedNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickBtnRecommendedNo();
      }
    });
    view = finder.findRequiredView(source, R.id.add_essence_reward_button_1, "field 'mBtnReward1' and method 'clickBtnReward1'");
    target.mBtnReward1 = finder.castView(view, R.id.add_essence_reward_button_1, "field 'mBtnReward1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickBtnReward1();
      }
    });
    view = finder.findRequiredView(source, R.id.add_essence_reward_button_2, "field 'mBtnReward2' and method 'clickBtnReward2'");
    target.mBtnReward2 = finder.castView(view, R.id.add_essence_reward_button_2, "field 'mBtnReward2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickBtnReward2();
      }
    });
    view = finder.findRequiredView(source, R.id.add_essence_reward_button_3, "field 'mBtnReward3' and method 'clickBtnReward3'");
    target.mBtnReward3 = finder.castView(view, R.id.add_essence_reward_button_3, "field 'mBtnReward3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickBtnReward3();
      }
    });
    view = finder.findRequiredView(source, R.id.add_essence_reward_button_4, "field 'mBtnReward4' and method 'clickBtnReward4'");
    target.mBtnReward4 = finder.castView(view, R.id.add_essence_reward_button_4, "field 'mBtnReward4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickBtnReward4();
      }
    });
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
    // mDrawerRight is declared as a plain View, so the found view is stored without castView.
    target.mDrawerRight = view;
    view = finder.findRequiredView(source, R.id.add_essence_tr_reward_title, "field 'mTrRewardTitle'");
    target.mTrRewardTitle = finder.castView(view, R.id.add_essence_tr_reward_title, "field 'mTrRewardTitle'");
    view = finder.findRequiredView(source, R.id.add_essence_tr_reward_one, "field 'mTrRewardOne'");
    target.mTrRewardOne = finder.castView(view, R.id.add_essence_tr_reward_one, "field 'mTrRewardOne'");
    view = finder.findRequiredView(source, R.id.add_essence_tr_reward_two, "field 'mTrRewardTwo'");
    target.mTrRewardTwo = finder.castView(view, R.id.add_essence_tr_reward_two, "field 'mTrRewardTwo'");
    // The back, choose-type and send views are looked up only to receive clicks. No field holds
    // them, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.header_image_gallery_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.add_essence_choose_type_background, "method 'clickChooseType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickChooseType();
      }
    });
    view = finder.findRequiredView(source, R.id.add_essence_ll_send_background, "method 'clickLlSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickLlSend();
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.mRlSave = null;
    target.mTvTitle = null;
    target.mTvRecommended = null;
    target.mPbSend = null;
    target.mLayoutSnack = null;
    target.mTvChooseType = null;
    target.mBtnRecommendedYes = null;
    target.mBtnRecommendedNo = null;
    target.mBtnReward1 = null;
    target.mBtnReward2 = null;
    target.mBtnReward3 = null;
    target.mBtnReward4 = null;
    target.mDrawerLayout = null;
    target.mDrawerRight = null;
    target.mTrRewardTitle = null;
    target.mTrRewardOne = null;
    target.mTrRewardTwo = null;
  }
}
