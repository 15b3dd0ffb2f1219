/*
 * Connects the fields of ArticlesFragment to views inside an inflated layout, and later
 * disconnects them. The constructor looks up each id under the source view and writes the view it
 * finds straight into a fragment field. Because of this, those fields have to be reachable from
 * this class. unbind clears every one of those fields and forgets the fragment. The target
 * reference is the only state this binder holds, and it allows one unbind per binding.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.AdHintAnimatableHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.dorrorel.holder.R;
import com.xj.marqueeview.MarqueeView;

public class ArticlesFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. A null value means the bindings
   * were already released, which is exactly what unbind checks for.
   */
  private ArticlesFragment target;

  /**
   * Ids come from two resource classes, com.dorrorel.holder.R and com.dorrorel.activity.R. The layout
   * passed as source has to contain ids from both.
   */
  public ArticlesFragment_ViewBinding(ArticlesFragment target, View source) {
    // Stored before any lookup so that unbind can later reach the same fragment whose fields are
    // written below.
    this.target = target;

    // ButterKnife's required lookups throw if the id is missing from source or the view is not of
    // the requested class. The quoted field text only names the field in that error message.
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mSubscribe = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.subscribe, "field 'mSubscribe'", FrameLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mTvSearchMarquee = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_search_marquee, "field 'mTvSearchMarquee'", MarqueeView.class);
    target.mIvPhotograph = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_photograph, "field 'mIvPhotograph'", ImageView.class);
    // Bound with findRequiredView, which does no class check, so any view type at this id is
    // accepted and mSearch receives it as a plain View.
    target.mSearch = Utils.findRequiredView(source, com.dorrorel.activity.R.id.search, "field 'mSearch'");
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mFlSearch = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_search, "field 'mFlSearch'", RelativeLayout.class);
    target.ivAskPrickHis = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ivAskPrickHis, "field 'ivAskPrickHis'", ImageView.class);
    target.sdv_search_bg = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sdv_search_bg, "field 'sdv_search_bg'", SimpleDraweeView.class);
    target.mRlCombo = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_combo, "field 'mRlCombo'", RelativeLayout.class);
    target.mTvCombo = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_combo, "field 'mTvCombo'", TextView.class);
    // Like mSearch, mComboTip is taken untyped, so the layout can put any kind of view under
    // view_combo_tip.
    target.mComboTip = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_combo_tip, "field 'mComboTip'");
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", SmartRefreshLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.header, "field 'mHeader'", TwoLevelHeader.class);
    target.mFloor = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.secondfloor, "field 'mFloor'", SimpleDraweeView.class);
    target.tvTwoLevelHeaderLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_two_level_header_label, "field 'tvTwoLevelHeaderLabel'", TextView.class);
    // The id is named classics but is checked against AdHintAnimatableHeader at bind time. The
    // element at this id must therefore be that header or a subclass of it, or binding fails.
    target.mAnimatableHeader = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.classics, "field 'mAnimatableHeader'", AdHintAnimatableHeader.class);
    target.mMsgUnread = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.badge_message, "field 'mMsgUnread'", TextView.class);
    target.mMsgUnreadPoint = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.badge_point, "field 'mMsgUnreadPoint'", TextView.class);
    target.mFlMessage = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_message, "field 'mFlMessage'", FrameLayout.class);
    target.mLlUnreadPop = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_unread_pop, "field 'mLlUnreadPop'", LinearLayout.class);
    target.mIvCloseUnreadPop = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_close_unread_pop, "field 'mIvCloseUnreadPop'", ImageView.class);
    target.mRlGuide = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_guide, "field 'mRlGuide'", RelativeLayout.class);
    // The lookup class is ImageView, so any ImageView subclass at img_guide passes the type check.
    target.mSdvGuide = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.img_guide, "field 'mSdvGuide'", ImageView.class);
    target.mIvCloseGuide = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_close_guide, "field 'mIvCloseGuide'", ImageView.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_tab, "field 'mLlTab'", RelativeLayout.class);
    target.mflContent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_content, "field 'mflContent'", FrameLayout.class);
    // Last binding; a missing id on any earlier line throws before this point, leaving only part
    // of the fields assigned.
    target.mIvPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied into a local first so that this.target can be cleared before the
    // fields are reset. A second call then finds null and throws IllegalStateException instead of
    // touching a fragment it no longer owns.
    ArticlesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field removes the fragment's references to the views, so they are no longer
    // reachable through the fragment. Any field added to the constructor needs a matching null
    // here.
    target.mStl = null;
    target.mVp = null;
    target.mSubscribe = null;
    target.mIvSearch = null;
    target.mTvSearch = null;
    target.mTvSearchMarquee = null;
    target.mIvPhotograph = null;
    target.mSearch = null;
    target.mCl = null;
    target.mFlSearch = null;
    target.ivAskPrickHis = null;
    target.sdv_search_bg = null;
    target.mRlCombo = null;
    target.mTvCombo = null;
    target.mComboTip = null;
    target.mPrl = null;
    target.mHeader = null;
    target.mFloor = null;
    target.tvTwoLevelHeaderLabel = null;
    target.mAnimatableHeader = null;
    target.mMsgUnread = null;
    target.mMsgUnreadPoint = null;
    target.mFlMessage = null;
    target.mLlUnreadPop = null;
    target.mIvCloseUnreadPop = null;
    target.mRlGuide = null;
    target.mSdvGuide = null;
    target.mIvCloseGuide = null;
    target.mLlTab = null;
    target.mflContent = null;
    target.mIvPublish = null;
  }
}
