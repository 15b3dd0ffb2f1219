/*
 * Binds views from a MessageCenterFragment's layout into the fragment's fields and wires three
 * click targets to fragment handlers, then undoes all of it in unbind. The constructor looks up
 * each required view by id in the source view and assigns it to the matching target field. It
 * keeps the three clickable views in its own fields so unbind can detach their listeners. Each
 * click goes through a DebouncingOnClickListener, with the fragment call wrapped by an
 * instrumentation enter/exit pair. unbind works once; a second call throws because the target
 * reference is cleared first.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.TopRecommendToast;
import com.dorrorel.comp.views.ParticipateImageView;
import com.dorrorel.comp.views.reply.ParticipateView;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class MessageCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private MessageCenterFragment target;

  /**
   * Kept only so unbind can remove the system-message click listener.
   */
  private View mSysMsgView;

  private View mLoginView;

  private View mFailureView;

  public MessageCenterFragment_ViewBinding(final MessageCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted string names the field in that error.
    target.mPtv = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mPtv'", ParticipateView.class);
    target.mRlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
    View view;
    // One view backs both the mRlSysMsg field and the onSysMsgClick handler, so it is found once
    // and then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.rl_sys_msg, "field 'mRlSysMsg' and method 'onSysMsgClick'");
    target.mRlSysMsg = Utils.castView(view, R.id.rl_sys_msg, "field 'mRlSysMsg'", RelativeLayout.class);
    mSysMsgView = view;
    // The debouncing listener suppresses a repeated click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the handler; they are not in a try/finally, so an
        // exception from the handler skips the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onSysMsgClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'mIvLogin'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_sys_number, "field 'mTvNum'", TextView.class);
    // Ids come from several modules' R classes, but every one must still resolve to a view inside
    // this fragment's layout, or binding throws.
    target.mTvSysMsg = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.tv, "field 'mTvSysMsg'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mToast = Utils.findRequiredViewAsType(source, R.id.toast, "field 'mToast'", TopRecommendToast.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRecyclerView'", EndlessRecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mTvLogin' and method 'onLoginClick'");
    target.mTvLogin = Utils.castView(view, R.id.btn_login, "field 'mTvLogin'", TextView.class);
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onLoginClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mParticipateImageView = Utils.findRequiredViewAsType(source, R.id.post_detail_ptv_reply, "field 'mParticipateImageView'", ParticipateImageView.class);
    // The failure layout is looked up only for its click, so no fragment field receives it and
    // only the retry handler is attached.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetry'");
    mFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onRetry(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MessageCenterFragment target = this.target;
    // A second unbind call fails here, since this.target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views of a layout that is being torn
    // down.
    target.mPtv = null;
    target.mRlLogin = null;
    target.mRlSysMsg = null;
    target.mIvLogin = null;
    target.mTvNum = null;
    target.mTvSysMsg = null;
    target.mViewLine = null;
    target.mToast = null;
    target.mRecyclerView = null;
    target.mMsv = null;
    target.mRefreshLayout = null;
    target.mCl = null;
    target.mTvLogin = null;
    target.mParticipateImageView = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the fragment reachable.
    mSysMsgView.setOnClickListener(null);
    mSysMsgView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
    mFailureView.setOnClickListener(null);
    mFailureView = null;
  }
}
