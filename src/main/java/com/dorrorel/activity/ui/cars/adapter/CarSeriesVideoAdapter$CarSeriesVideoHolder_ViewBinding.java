/*
 * Wires a CarSeriesVideoHolder to its item view. The constructor looks up six views by id and
 * stores them in the holder's fields. It also routes clicks on the comment icon to the holder's
 * comment method. unbind undoes all of this once, clearing the fields and the click listener.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.player.VideoListPlayer;
import com.dorrorel.data.R;

public class CarSeriesVideoAdapter$CarSeriesVideoHolder_ViewBinding implements Unbinder {
  /**
   * The field is set to null by unbind, which is how a second unbind is detected.
   */
  private CarSeriesVideoAdapter.CarSeriesVideoHolder target;

  /**
   * Keeps the comment icon view so unbind can remove the click listener it set.
   */
  private View view7f0905f7;

  public CarSeriesVideoAdapter$CarSeriesVideoHolder_ViewBinding(final CarSeriesVideoAdapter.CarSeriesVideoHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type.
    // The quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mRlComment = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_comment, "field 'mRlComment'", RelativeLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.video_player, "field 'mVideoPlayer'", VideoListPlayer.class);
    // The view only needs to exist here, since it receives a listener rather than being stored on
    // the holder.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_comment, "method 'comment'");
    view7f0905f7 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. The instrumentation enter and exit
    // calls wrap the holder call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.comment(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CarSeriesVideoAdapter.CarSeriesVideoHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCount = null;
    target.mTvLabel = null;
    target.mTvComment = null;
    target.mRlComment = null;
    target.mVideoPlayer = null;

    // Clearing the listener drops the anonymous class's reference to the holder.
    view7f0905f7.setOnClickListener(null);
    view7f0905f7 = null;
  }
}
