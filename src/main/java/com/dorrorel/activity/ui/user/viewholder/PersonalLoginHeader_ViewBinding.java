/*
 * Connects a PersonalLoginHeader to the views of its inflated layout. The constructor finds each
 * required child of source by id, stores it in the header's fields, and puts debouncing click
 * listeners on five containers that forward to the header's onOpen handlers. The binding keeps all
 * five clickable views in its own fields. unbind() clears everything the constructor set on the
 * header and detaches those listeners, and it can run only once per binding.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.club.R;

public class PersonalLoginHeader_ViewBinding implements Unbinder {
  /**
   * The header whose fields are filled. unbind() sets this to null, and that is how a second
   * unbind() call is detected.
   */
  private PersonalLoginHeader target;

  /**
   * Each clickable view is kept so that unbind() can remove its listener. The anonymous listeners
   * capture the header, so they would otherwise keep it reachable from the views.
   */
  private View rlView;

  private View llFollowsView;

  private View llWalletView;

  /**
   * The fans and coins containers have no field on the header, so these two fields are the
   * binding's only references to them.
   */
  private View fansView;

  private View coinsView;

  /**
   * Every lookup here is required. If source has no view with the id, or the view has the wrong
   * type, ButterKnife throws IllegalStateException with the quoted field description. The ids come
   * from several modules' R classes, but all of them must be found under this one source view.
   */
  public PersonalLoginHeader_ViewBinding(final PersonalLoginHeader target, View source) {
    this.target = target;

    target.sdvPersonalIcon = Utils.findRequiredViewAsType(source, R.id.sdv_personal_icon, "field 'sdvPersonalIcon'", SimpleDraweeView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvSpeakingAuthorFlag = Utils.findRequiredViewAsType(source, R.id.tv_speaking_author_flag, "field 'tvSpeakingAuthorFlag'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_coin_number, "field 'tvCoin'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_fans_number, "field 'tvFans'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_follow_number, "field 'tvFollow'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_wallet_number, "field 'tvWallet'", TextView.class);
    target.tvFollowStr = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_follow, "field 'tvFollowStr'", TextView.class);
    target.tvFansStr = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_fans, "field 'tvFansStr'", TextView.class);
    target.tvCoinStr = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_coin, "field 'tvCoinStr'", TextView.class);
    // vLineMiddle is declared as a plain View, so it needs no type check and uses findRequiredView
    // directly.
    target.vLineMiddle = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_middle, "field 'vLineMiddle'");
    target.ivBg = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, com.dorrorel.comp.articles.R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    View view;
    // The local view is reused for each clickable container. It is found once, cast into the
    // header field, remembered here for unbind(), and then given a listener. The description names
    // both the field and the method, so an error for a missing view points at both.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id._rl, "field 'Rl' and method 'onOpenPersonalInfo'");
    target.Rl = Utils.castView(view, com.dorrorel.activity.R.id._rl, "field 'Rl'", RelativeLayout.class);
    rlView = view;
    // The ButterKnife debouncing base class ignores a second click that arrives before its posted
    // reset has run on the main thread. Only doClick needs overriding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation agent's enter and exit calls bracket the handler so that the click
        // is attributed to the view p0.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenPersonalInfo(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The follows container follows the same find, cast, keep and listen pattern, and its clicks
    // go to onOpenFollowsInfo.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id._ll_follows, "field 'LlFollows' and method 'onOpenFollowsInfo'");
    target.LlFollows = Utils.castView(view, com.dorrorel.activity.R.id._ll_follows, "field 'LlFollows'", LinearLayout.class);
    llFollowsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenFollowsInfo(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The wallet container does the same, and its clicks go to onOpenWallet.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.ll_wallet, "field 'llWallet' and method 'onOpenWallet'");
    target.llWallet = Utils.castView(view, com.dorrorel.activity.R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenWallet(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The card-area views below are plain lookups with no handlers. Each id still has to exist in
    // the layout, or construction throws before the fans and coins listeners are attached.
    target.tvTextMine = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_text_mine, "field 'tvTextMine'", TextView.class);
    target.mIvTanX = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_tan_xiang, "field 'mIvTanX'", SimpleDraweeView.class);
    target.mIvFord = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_ford, "field 'mIvFord'", SimpleDraweeView.class);
    target.mRlCardUnopen = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_not_open, "field 'mRlCardUnopen'", RelativeLayout.class);
    target.mRlCardOpened = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_single_open, "field 'mRlCardOpened'", RelativeLayout.class);
    target.mRvCard = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rv_card, "field 'mRvCard'", RecyclerView.class);
    target.mRlCard = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_card, "field 'mRlCard'", RelativeLayout.class);
    target.mRlParent = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvCardDate = Utils.findRequiredViewAsType(source, R.id.tv_card_date, "field 'mTvCardDate'", TextView.class);
    target.mTvNotOpenDesc = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_desc, "field 'mTvNotOpenDesc'", TextView.class);
    target.mSdvBadge = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_badge, "field 'mSdvBadge'", SimpleDraweeView.class);
    target.mSdvBg = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sdv_bg, "field 'mSdvBg'", SimpleDraweeView.class);
    target.mSdvNotOpenBg = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sdv_not_open_bg, "field 'mSdvNotOpenBg'", SimpleDraweeView.class);
    target.mSdvBadge1 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_badge1, "field 'mSdvBadge1'", SimpleDraweeView.class);
    target.mSdvBadge2 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_badge2, "field 'mSdvBadge2'", SimpleDraweeView.class);
    target.mSdvBadge3 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_badge3, "field 'mSdvBadge3'", SimpleDraweeView.class);
    target.mSdvBadge4 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_badge4, "field 'mSdvBadge4'", SimpleDraweeView.class);
    target.mSdvBadge5 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_badge5, "field 'mSdvBadge5'", SimpleDraweeView.class);
    // This container is bound only for its click handler. The description mentions only the method
    // because there is no header field to fill.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id._ll_fans, "method 'onOpenFansInfo'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenFansInfo(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The coins container is also bound only for its click, which goes to onOpenXcarCoinsInfo.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id._ll_coins, "method 'onOpenXcarCoinsInfo'");
    coinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenXcarCoinsInfo(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled before any clearing. A repeated call
    // therefore hits the null check and throws instead of clearing a second time.
    PersonalLoginHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every header field that the constructor assigned is reset to null, including the three
    // clickable containers. The header then holds no views from this layout.
    target.sdvPersonalIcon = null;
    target.tvLevel = null;
    target.tvName = null;
    target.tvLevelName = null;
    target.tvSpeakingAuthorFlag = null;
    target.tvCoin = null;
    target.tvFans = null;
    target.tvFollow = null;
    target.tvWallet = null;
    target.tvFollowStr = null;
    target.tvFansStr = null;
    target.tvCoinStr = null;
    target.vLineMiddle = null;
    target.ivBg = null;
    target.ivArrow = null;
    target.mIvVip = null;
    target.Rl = null;
    target.LlFollows = null;
    target.llWallet = null;
    target.tvTextMine = null;
    target.mIvTanX = null;
    target.mIvFord = null;
    target.mRlCardUnopen = null;
    target.mRlCardOpened = null;
    target.mRvCard = null;
    target.mRlCard = null;
    target.mRlParent = null;
    target.mTvCardName = null;
    target.mTvCardDate = null;
    target.mTvNotOpenDesc = null;
    target.mSdvBadge = null;
    target.mSdvBg = null;
    target.mSdvNotOpenBg = null;
    target.mSdvBadge1 = null;
    target.mSdvBadge2 = null;
    target.mSdvBadge3 = null;
    target.mSdvBadge4 = null;
    target.mSdvBadge5 = null;

    // Removing each listener drops the anonymous object that captured the header. The view
    // reference is then nulled, so the binding keeps no views either.
    rlView.setOnClickListener(null);
    rlView = null;
    llFollowsView.setOnClickListener(null);
    llFollowsView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    coinsView.setOnClickListener(null);
    coinsView = null;
  }
}
