/*
 * ButterKnife binding for UseCarMineListHolder: the constructor finds each of the ten annotated
 * views in the row by id and assigns it to the holder's field, and unbind sets those fields back
 * to null. Each lookup is required and typed, so a missing id or a view of the wrong class fails
 * while the holder is built, not when the view is first used.
 */
package com.dorrorel.activity.ui.usecar.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.CompatRadioButton;

public class UseCarMineListHolder_ViewBinding implements Unbinder {
  private UseCarMineListHolder target;

  public UseCarMineListHolder_ViewBinding(UseCarMineListHolder target, View source) {
    this.target = target;

    // The description string names the field in the exception message when a lookup fails.
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", SimpleDraweeView.class);
    target.mIconLoveNum = Utils.findRequiredViewAsType(source, R.id.icon_love_num, "field 'mIconLoveNum'", TextView.class);
    target.mTvLoveNum = Utils.findRequiredViewAsType(source, R.id.tv_love_num, "field 'mTvLoveNum'", TextView.class);
    target.mTvLoveStatus = Utils.findRequiredViewAsType(source, R.id.tv_love_status, "field 'mTvLoveStatus'", TextView.class);
    target.mTvLoveName = Utils.findRequiredViewAsType(source, R.id.tv_love_name, "field 'mTvLoveName'", TextView.class);
    target.mTvLoveContent = Utils.findRequiredViewAsType(source, R.id.tv_love_content, "field 'mTvLoveContent'", TextView.class);
    target.mRlMyLove = Utils.findRequiredViewAsType(source, R.id.rl_my_love, "field 'mRlMyLove'", RelativeLayout.class);
    target.mLlSwipe = Utils.findRequiredViewAsType(source, R.id.ll_swipe, "field 'mLlSwipe'", LinearLayout.class);
    target.mCrb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'mCrb'", CompatRadioButton.class);
    target.mBtnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'mBtnDel'", Button.class);
  }

  @Override
  public void unbind() {
    UseCarMineListHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than running twice;
    // the holder must not touch its views after this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvThumb = null;
    target.mIconLoveNum = null;
    target.mTvLoveNum = null;
    target.mTvLoveStatus = null;
    target.mTvLoveName = null;
    target.mTvLoveContent = null;
    target.mRlMyLove = null;
    target.mLlSwipe = null;
    target.mCrb = null;
    target.mBtnDel = null;
  }
}
