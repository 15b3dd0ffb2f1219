/*
 * Connects SearchFragment to its layout. The constructor looks up each required view, stores it in
 * the fragment's fields, and attaches click, editor-action and text-change listeners that forward
 * to the fragment's handler methods. Every view that gets a listener is also kept in a private
 * field here, so unbind can later detach exactly those listeners. Ids come from the R classes of
 * several modules, and each lookup throws if its view is missing or of the wrong type, so the
 * layout must contain all of them. unbind first nulls the fragment's fields, then removes the
 * listeners, and may be called only once.
 */
package com.dorrorel.activity.ui.pub;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.holder.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * The view fields below are kept only so unbind can remove the listeners set on them; the
   * fragment itself never sees these fields.
   */
  private View ivClearView;

  private View etSvContentView;

  /**
   * The watcher instance is stored because removeTextChangedListener needs the same object that
   * was added; a new watcher would not match.
   */
  private TextWatcher etSvContentTextWatcher;

  private View layoutSearchView;

  private View brandCardView;

  private View ivHotChangeView;

  private View ivChangeInfoCloseView;

  private View textCancelView;

  private View ivHistoryClearView;

  /**
   * target is final because the anonymous listeners capture it and call back into the fragment for
   * as long as they stay attached.
   */
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mIvClear field and the clearEditInput handler, so the view is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clearEditInput'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that follow too closely after another,
    // so a quick double tap reaches clearEditInput once. The NBS enter and exit calls bracket the
    // handler so the click is traced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clearEditInput(p0);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvSearch = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_sv_search, "field 'mIvSearch'", ImageView.class);
    // The search EditText gets both an editor-action listener and a text watcher, and its id comes
    // from the club module's R class.
    view = Utils.findRequiredView(source, com.dorrorel.comp.club.R.id.et_sv_search, "field 'mEtSvContent', method 'onEditorAction', and method 'afterTextChanged'");
    target.mEtSvContent = Utils.castView(view, com.dorrorel.comp.club.R.id.et_sv_search, "field 'mEtSvContent'", EditText.class);
    etSvContentView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id reaches the fragment. Its boolean result is passed back unchanged and
        // decides whether the keyboard action counts as consumed.
        return target.onEditorAction(p1);
      }
    });
    // Only afterTextChanged is forwarded; the other two callbacks stay empty, so the fragment sees
    // each edit once it has been applied.
    etSvContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSvContentTextWatcher);
    target.mLLSearchDes = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_search_des, "field 'mLLSearchDes'", LinearLayout.class);
    target.mFlLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_layout, "field 'mFlLayout'", FrameLayout.class);
    target.mRlHistorySection = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_history, "field 'mRlHistorySection'", RelativeLayout.class);
    target.mRlHot = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_hot_tittle, "field 'mRlHot'", RelativeLayout.class);
    target.mFblHot = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fbl_hot, "field 'mFblHot'", FlexboxLayout.class);
    target.mFblHistory = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fbl_history, "field 'mFblHistory'", FlexboxLayout.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_search_result, "field 'mLlResult'", LinearLayout.class);
    target.mStl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.stl, "field 'mStl'", SmartTabLayout.class);
    // The pager id comes from the holder module's R class, unlike most ids here.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // The search bar is both a field and a click target. onSearchClick takes no argument, unlike
    // most handlers here, which receive the clicked view.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.layout_search, "field 'mRlSearch' and method 'onSearchClick'");
    target.mRlSearch = Utils.castView(view, com.dorrorel.activity.R.id.layout_search, "field 'mRlSearch'", RelativeLayout.class);
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSearchClick();
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_brand_card, "field 'mRlBrandInfo' and method 'onBrandCardClick'");
    target.mRlBrandInfo = Utils.castView(view, com.dorrorel.activity.R.id.rl_brand_card, "field 'mRlBrandInfo'", RelativeLayout.class);
    brandCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBrandCardClick(p0);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvBrand = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.iv_brand_card, "field 'mIvBrand'", SimpleDraweeView.class);
    target.mTvBrandName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_brand_name, "field 'mTvBrandName'", TextView.class);
    target.mTvBrandDes = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_brand_des, "field 'mTvBrandDes'", TextView.class);
    target.mRlErrorContent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_error_content, "field 'mRlErrorContent'", RelativeLayout.class);
    target.mTvRightContent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_link_right_content, "field 'mTvRightContent'", TextView.class);
    target.mTvWrongContent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_link_wrong_content, "field 'mTvWrongContent'", TextView.class);
    target.mLlContentBrand = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_content_brand, "field 'mLlContentBrand'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    // mBrandDivider is looked up without a cast, so any View type satisfies it.
    target.mBrandDivider = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_brand_divider, "field 'mBrandDivider'");
    target.mRlBrandListCard = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_brand_list_card, "field 'mRlBrandListCard'", RelativeLayout.class);
    target.mRvBrandList = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rv_brand_list, "field 'mRvBrandList'", RecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // The remaining four views have click handlers but no field in the fragment, so only this
    // class holds references to them.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_hot_change, "method 'changeHot'");
    ivHotChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.changeHot(p0);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_change_info_close, "method 'closeChangeInfo'");
    ivChangeInfoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.closeChangeInfo();
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.text_cancel, "method 'cancel'");
    textCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.cancel(p0);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_history_clear, "method 'clearHistory'");
    ivHistoryClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clearHistory(p0);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws because the first one cleared target, so a repeated call fails at
    // once instead of resetting the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These resets let the fragment drop its view references. They run before listener removal,
    // which uses only this class's own view fields.
    target.mIvClear = null;
    target.mIvSearch = null;
    target.mEtSvContent = null;
    target.mLLSearchDes = null;
    target.mFlLayout = null;
    target.mRlHistorySection = null;
    target.mRlHot = null;
    target.mFblHot = null;
    target.mFblHistory = null;
    target.mLlResult = null;
    target.mStl = null;
    target.mVp = null;
    target.mRlSearch = null;
    target.mRlBrandInfo = null;
    target.mIvBrand = null;
    target.mTvBrandName = null;
    target.mTvBrandDes = null;
    target.mRlErrorContent = null;
    target.mTvRightContent = null;
    target.mTvWrongContent = null;
    target.mLlContentBrand = null;
    target.mTvEmpty = null;
    target.mBrandDivider = null;
    target.mRlBrandListCard = null;
    target.mRvBrandList = null;
    target.mCl = null;

    // Each listener is detached before its view reference is dropped; dropping the reference first
    // would leave no way to reach the view.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ((TextView) etSvContentView).setOnEditorActionListener(null);
    ((TextView) etSvContentView).removeTextChangedListener(etSvContentTextWatcher);
    // The watcher was removed just above using the same stored instance, and only after that is
    // the reference cleared.
    etSvContentTextWatcher = null;
    etSvContentView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    brandCardView.setOnClickListener(null);
    brandCardView = null;
    ivHotChangeView.setOnClickListener(null);
    ivHotChangeView = null;
    ivChangeInfoCloseView.setOnClickListener(null);
    ivChangeInfoCloseView = null;
    textCancelView.setOnClickListener(null);
    textCancelView = null;
    ivHistoryClearView.setOnClickListener(null);
    ivHistoryClearView = null;
  }
}
