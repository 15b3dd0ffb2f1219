/*
 * Looks up the fragment's views in the given root view, stores them in its fields, and routes
 * clicks on the category label and the submit button to the fragment's chooseCategory and submit
 * methods. Each click passes through a debouncing listener, and the fragment call is wrapped in an
 * instrumentation enter/exit pair. The constructor must run before the fragment uses any of these
 * fields. unbind reverses it by clearing every field and detaching both listeners, and it may run
 * only once per binding.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.MultiStateView;

public class AddOrRemoveEssenceFragment_ViewBinding implements Unbinder {
  private AddOrRemoveEssenceFragment target;

  /**
   * Kept only so unbind can remove the click listener. The same holds for submitView.
   */
  private View chooseCategoryView;

  private View submitView;

  public AddOrRemoveEssenceFragment_ViewBinding(final AddOrRemoveEssenceFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception that findRequiredView throws when the id is
    // absent from source, so a layout without this id fails at bind time rather than through a
    // later null.
    view = Utils.findRequiredView(source, R.id.tv_choose_category, "field 'mTvChooseCategory' and method 'chooseCategory'");
    target.mTvChooseCategory = Utils.castView(view, R.id.tv_choose_category, "field 'mTvChooseCategory'", TextView.class);
    chooseCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.chooseCategory(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvRecommendToEditorMask = Utils.findRequiredViewAsType(source, R.id.tv_recommend_to_editor_mask, "field 'mTvRecommendToEditorMask'", TextView.class);
    target.mRbRecommend = Utils.findRequiredViewAsType(source, R.id.rb_recommend, "field 'mRbRecommend'", RadioButton.class);
    target.mRbNotRecommend = Utils.findRequiredViewAsType(source, R.id.rb_not_recommend, "field 'mRbNotRecommend'", RadioButton.class);
    target.mViewRewardPresenter = Utils.findRequiredView(source, R.id.view_reward_presenter, "field 'mViewRewardPresenter'");
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'submit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.submit(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These ids come from other modules' R classes, so the layout must contain views carrying
    // those modules' ids.
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mRgRecommend = Utils.findRequiredViewAsType(source, R.id.rg_recommend, "field 'mRgRecommend'", RadioGroup.class);
    target.mRgReward = Utils.findRequiredViewAsType(source, R.id.rg_reward, "field 'mRgReward'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AddOrRemoveEssenceFragment target = this.target;
    // Nulling target first makes a second call fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChooseCategory = null;
    target.mTvRecommendToEditorMask = null;
    target.mRbRecommend = null;
    target.mRbNotRecommend = null;
    target.mViewRewardPresenter = null;
    target.mBtnSubmit = null;
    target.mMsv = null;
    target.mCl = null;
    target.mRgRecommend = null;
    target.mRgReward = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding on to
    // the fragment.
    chooseCategoryView.setOnClickListener(null);
    chooseCategoryView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
