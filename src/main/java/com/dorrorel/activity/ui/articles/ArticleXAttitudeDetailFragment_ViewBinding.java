/*
 * Connects a fragment's layout to the fragment's fields and click handlers. The constructor looks
 * up each view under the given root by resource id, casts it to the field's type, and stores it on
 * the target. Some views also get a debounced click listener that forwards to a target method,
 * wrapped in instrumentation enter and exit calls. Those views are also kept in private fields of
 * this object. unbind clears the target's view fields and detaches every listener, and it may
 * succeed only once per binding.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.reply.ParticipateView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class ArticleXAttitudeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ArticleXAttitudeDetailFragment target;

  /**
   * This and the following view fields hold only the views that received a click listener. They
   * are kept so unbind can still reach those views and remove the listeners after the target's own
   * fields have been set to null.
   */
  private View positiveProgressView;

  private View oppositionProgressView;

  private View iconView;

  private View debaterNameView;

  private View praiseView;

  private View commentView;

  private View attitudeView;

  private View retryView;

  /**
   * source is the root to search, normally the fragment's inflated layout. Each lookup is
   * required: if an id is absent from source, ButterKnife's Utils throws an exception whose
   * message includes the quoted description. A failure part way through leaves earlier fields
   * assigned and later ones untouched.
   */
  public ArticleXAttitudeDetailFragment_ViewBinding(ArticleXAttitudeDetailFragment target,
      View source) {
    this.target = target;

    // Reused for every view that needs both a typed field and a listener, so the untyped reference
    // can be cast into the field and then given the listener.
    View view;
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mSdvImage = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdvImage'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvOppoAttitude = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_opposition_attitude, "field 'mTvOppoAttitude'", TextView.class);
    target.mTvPosiAttitude = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_positive_attitude, "field 'mTvPosiAttitude'", TextView.class);
    // The description names both the field and the handler, so a missing-view error points at both
    // users of this id. The view is fetched untyped, cast separately into the field, and the same
    // reference then gets the listener.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_positive_progress, "field 'mRlPosiPro' and method 'onPositiveClick'");
    target.mRlPosiPro = Utils.castView(view, com.dorrorel.activity.R.id.rl_positive_progress, "field 'mRlPosiPro'", RelativeLayout.class);
    positiveProgressView = view;
    // ButterKnife's DebouncingOnClickListener calls doClick only when its shared enabled flag is
    // set. It clears the flag on each accepted click and re-enables it by posting to the main
    // thread, so a second tap that arrives before that post runs is dropped. This holds across
    // every debounced view, not just this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler so the instrumentation records the click on
        // p0 with this listener as its source. Every listener in this class follows the same
        // pattern.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // Captures the constructor parameter, not the field. Clearing this.target in unbind
        // therefore does not stop this listener from reaching the fragment; only removing the
        // listener does.
        target.onPositiveClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvPosiCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_positive_count, "field 'mTvPosiCount'", TextView.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_opposition_progress, "field 'mRlOppoPro' and method 'onOppositionClick'");
    target.mRlOppoPro = Utils.castView(view, com.dorrorel.activity.R.id.rl_opposition_progress, "field 'mRlOppoPro'", RelativeLayout.class);
    oppositionProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOppositionClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvOppoCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_opposition_count, "field 'mTvOppoCount'", TextView.class);
    // The avatar image and the debater name further down both call toPersonalInfo. Each is stored
    // in its own field because each listener has to be removed separately.
    view = Utils.findRequiredView(source, com.dorrorel.comp.newcommunity.R.id.sdv_icon, "field 'mSdvIcon' and method 'toPersonalInfo'");
    target.mSdvIcon = Utils.castView(view, com.dorrorel.comp.newcommunity.R.id.sdv_icon, "field 'mSdvIcon'", SimpleDraweeView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.toPersonalInfo(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRlDebaterContent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_debater_content, "field 'mRlDebaterContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_debater_name, "field 'mTvDebaterName' and method 'toPersonalInfo'");
    target.mTvDebaterName = Utils.castView(view, com.dorrorel.activity.R.id.tv_debater_name, "field 'mTvDebaterName'", TextView.class);
    debaterNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.toPersonalInfo(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvDebaterContent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_debater_content, "field 'mTvDebaterContent'", TextView.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_detail_praise, "field 'mIvPraise'", ImageView.class);
    target.mTvPraiseCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_detail_praise_count, "field 'mTvPraiseCount'", TextView.class);
    target.mTvHeaderCommentCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_detail_comment_count, "field 'mTvHeaderCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_detail_praise, "field 'mViewPraise' and method 'onPraiseClick'");
    target.mViewPraise = Utils.castView(view, com.dorrorel.activity.R.id.view_detail_praise, "field 'mViewPraise'", RelativeLayout.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onPraiseClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_detail_comment, "field 'mViewComment' and method 'onCommentClick'");
    target.mViewComment = Utils.castView(view, com.dorrorel.activity.R.id.view_detail_comment, "field 'mViewComment'", RelativeLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCommentClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.image_vip, "field 'mIvVip'", ImageView.class);
    // Only the attitude icon is clickable here. The positive and opposite content views below are
    // bound as plain fields with no listener.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_show_attitude, "field 'mIvAttitude' and method 'showAttitude'");
    target.mIvAttitude = Utils.castView(view, com.dorrorel.activity.R.id.iv_show_attitude, "field 'mIvAttitude'", ImageView.class);
    attitudeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.showAttitude(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLlAttitudeContent = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.ll_content, "field 'mLlAttitudeContent'", LinearLayout.class);
    target.mTvPositiveContent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_positive_content, "field 'mTvPositiveContent'", TextView.class);
    target.mTvOppositeContent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_opposite_content, "field 'mTvOppositeContent'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, 2131300602, "field 'mTvTotalCount'", TextView.class);
    target.mLoadingSdv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.loading_sdv, "field 'mLoadingSdv'", SimpleDraweeView.class);
    target.mPtv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ptv, "field 'mPtv'", ParticipateView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.bottom, "field 'mBottom'", RelativeLayout.class);
    target.mTextReply = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.text_reply, "field 'mTextReply'", TextView.class);
    target.mRlTotalComment = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.view_comment, "field 'mRlTotalComment'", RelativeLayout.class);
    target.mFav = Utils.findRequiredViewAsType(source, 2131297264, "field 'mFav'", FurtherActionView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // The failure layout gets no field on the target, only the retry handler. retryView is the
    // sole reference to it, and unbind needs that reference to detach the listener.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRetryClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before nulling it, so the remaining statements still reach the
    // fragment while this binding already reads as cleared.
    ArticleXAttitudeDetailFragment target = this.target;
    // A second unbind on the same instance throws here before touching anything. Callers must
    // invoke unbind at most once per constructed binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field on the fragment is set to null so the fragment no longer keeps the view
    // hierarchy reachable. Any fragment code that uses these fields after unbind will see null.
    target.mMsv = null;
    target.mProgressBar = null;
    target.mSdvImage = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvOppoAttitude = null;
    target.mTvPosiAttitude = null;
    target.mRlPosiPro = null;
    target.mTvPosiCount = null;
    target.mRlOppoPro = null;
    target.mTvOppoCount = null;
    target.mSdvIcon = null;
    target.mRlDebaterContent = null;
    target.mTvDebaterName = null;
    target.mTvDebaterContent = null;
    target.mIvPraise = null;
    target.mTvPraiseCount = null;
    target.mTvHeaderCommentCount = null;
    target.mViewPraise = null;
    target.mViewComment = null;
    target.mIvVip = null;
    target.mIvAttitude = null;
    target.mLlAttitudeContent = null;
    target.mTvPositiveContent = null;
    target.mTvOppositeContent = null;
    target.mRv = null;
    target.mTvTotalCount = null;
    target.mLoadingSdv = null;
    target.mPtv = null;
    target.mBottom = null;
    target.mTextReply = null;
    target.mRlTotalComment = null;
    target.mFav = null;
    target.mCl = null;

    // Removing the listeners breaks the link from each view back to the fragment, which the
    // anonymous listeners hold through the captured target. This step uses the private view fields
    // because the target's copies were cleared just above. It runs after the field loop, and its
    // order does not matter for correctness.
    positiveProgressView.setOnClickListener(null);
    positiveProgressView = null;
    oppositionProgressView.setOnClickListener(null);
    oppositionProgressView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    debaterNameView.setOnClickListener(null);
    debaterNameView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    attitudeView.setOnClickListener(null);
    attitudeView = null;
    // The retry view is handled last. Like the others, its field is cleared, so neither this
    // object nor the fragment keeps a reference to any bound view after unbind returns.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
