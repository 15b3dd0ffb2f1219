/*
 * Binds a post detail fragment's views to fields on the fragment, routes clicks on ten views to
 * its handler methods, and undoes all of it in unbind. The constructor looks up every view under
 * the source view and writes most of them into fragment fields. For each clickable view it also
 * keeps its own reference, so unbind can detach the listener later. Each listener calls back into
 * the fragment it captured, so the fragment and its views stay linked until unbind runs, which may
 * happen only once per binding.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.reply.ParticipateView;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

public class PostDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a null value marks the bindings as
   * cleared.
   */
  private PostDetailFragment target;

  /**
   * Each click view field is assigned in the constructor and stays non-null until unbind clears
   * its listener; unbind dereferences all ten without a null check.
   */
  private View pageNumberClickView;

  private View replyClickView;

  private View pageNumberBClickView;

  private View replyBClickView;

  private View collectClickView;

  private View evaluatePriceClickView;

  private View evaluateCloseClickView;

  private View cancelClickView;

  private View toHeaderClickView;

  private View toBottomClickView;

  /**
   * The source view's subtree must hold every id used below. Each findRequired call throws
   * IllegalStateException naming the field or method from its description string when an id is
   * absent, and castView fails when a view is not the expected type.
   */
  public PostDetailFragment_ViewBinding(final PostDetailFragment target, View source) {
    this.target = target;
    View view;

    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mNsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'mNsvp'", NoneSwipeViewPager.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // This view serves both a field and a click method, so it is looked up once as a plain View,
    // then cast for the field while the same instance receives the listener.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_page_number, "field 'mTvPageNumber' and method 'pageNumber'");
    target.mTvPageNumber = Utils.castView(view, com.dorrorel.activity.R.id.tv_page_number, "field 'mTvPageNumber'", TextView.class);
    pageNumberClickView = view;
    // The debouncing listener passes only the first of rapid repeated clicks to doClick; the
    // anonymous class captures target, so the fragment stays reachable from the view until unbind
    // removes this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit calls bracket the fragment handler so the instrumentation records this
        // click; every listener below follows the same three steps.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.pageNumber(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.text_reply, "field 'mTextReply' and method 'reply'");
    target.mTextReply = Utils.castView(view, com.dorrorel.activity.R.id.text_reply, "field 'mTextReply'", TextView.class);
    replyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.reply(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mViewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'mViewBottom'", RelativeLayout.class);
    target.mPv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mPv'", PopupView.class);
    target.mRvPageNumber = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rv_page_number, "field 'mRvPageNumber'", RecyclerView.class);
    target.mFurtherActionView = Utils.findRequiredViewAsType(source, R.id.fav, "field 'mFurtherActionView'", FurtherActionView.class);
    target.mPtv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ptv, "field 'mPtv'", ParticipateView.class);
    target.llNewPostDetailBottom = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_new_post_detail_bottom, "field 'llNewPostDetailBottom'", RelativeLayout.class);
    // The second page number and reply views repeat the bindings above, but each calls its own
    // handler, pageNumberB or replyB.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_page_number_b, "field 'mTvPageNumberB' and method 'pageNumberB'");
    target.mTvPageNumberB = Utils.castView(view, com.dorrorel.activity.R.id.tv_page_number_b, "field 'mTvPageNumberB'", TextView.class);
    pageNumberBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.pageNumberB(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.text_reply_b, "field 'mTvReplyB' and method 'replyB'");
    target.mTvReplyB = Utils.castView(view, com.dorrorel.activity.R.id.text_reply_b, "field 'mTvReplyB'", TextView.class);
    replyBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.replyB(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.ivFavorite = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.pbFavorite = Utils.findRequiredViewAsType(source, R.id.pb_favorite, "field 'pbFavorite'", ProgressBar.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_collect, "field 'mRlCollect' and method 'collect'");
    target.mRlCollect = Utils.castView(view, com.dorrorel.activity.R.id.rl_collect, "field 'mRlCollect'", RelativeLayout.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.collect(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRlEvaluateLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_evaluate, "field 'mRlEvaluateLayout'", RelativeLayout.class);
    // From here on the views carry only a click method and no fragment field, so the saved click
    // view field is the sole handle unbind has for removing the listener.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_evaluate_price, "method 'onEvalutateCarClick'");
    evaluatePriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onEvalutateCarClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_evaluate_close, "method 'onEvaluateClose'");
    evaluateCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onEvaluateClose(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_cancel, "method 'cancelPageNumber'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.cancelPageNumber(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_to_header, "method 'header'");
    toHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.header(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_to_bottom, "method 'bottom'");
    toBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.bottom(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PostDetailFragment target = this.target;
    // A second call finds target null and throws, because the first call clears it on the next
    // line before releasing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor assigned, so the fragment holds no views after
    // unbind; views bound only for clicks have no fragment field and are handled by the listener
    // cleanup below.
    target.mStl = null;
    target.mNsvp = null;
    target.mCl = null;
    target.mTvPageNumber = null;
    target.mTextReply = null;
    target.mViewBottom = null;
    target.mPv = null;
    target.mRvPageNumber = null;
    target.mFurtherActionView = null;
    target.mPtv = null;
    target.llNewPostDetailBottom = null;
    target.mTvPageNumberB = null;
    target.mTvReplyB = null;
    target.ivFavorite = null;
    target.pbFavorite = null;
    target.mRlCollect = null;
    target.mRlEvaluateLayout = null;

    // Detaching each listener releases the captured fragment from the view; the view reference is
    // then nulled so the binding holds no views either.
    pageNumberClickView.setOnClickListener(null);
    pageNumberClickView = null;
    replyClickView.setOnClickListener(null);
    replyClickView = null;
    pageNumberBClickView.setOnClickListener(null);
    pageNumberBClickView = null;
    replyBClickView.setOnClickListener(null);
    replyBClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    evaluatePriceClickView.setOnClickListener(null);
    evaluatePriceClickView = null;
    evaluateCloseClickView.setOnClickListener(null);
    evaluateCloseClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    toHeaderClickView.setOnClickListener(null);
    toHeaderClickView = null;
    toBottomClickView.setOnClickListener(null);
    toBottomClickView = null;
  }
}
